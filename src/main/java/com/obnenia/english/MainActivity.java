/*
 * Builds the home screen that routes the user into the app's sections. onCreate loads ads, then
 * stops at once with a NullPointerException if the installed package name differs from one
 * assembled from the pkg fields. On first run it shows a what's-new dialog, remembered through a
 * flag in shared preferences. It then wires each button to an activity and removes unused buttons
 * from the layout, and last builds the app-indexing client and schedules two reminder alarms. Most
 * section buttons open Kaleme_Sp with an int "TEXT" extra and then call adViw3; onStart and onStop
 * open and close an indexing view on the client built in onCreate.
 */
package com.obnenia.english;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    private Button But5, But13;
    Button But3, But1, But2, But4, But6, But7, But8, But9, But10, But11, But12,
            But_turkish, But14, But15;
    /**
     * Time in milliseconds of the previous back press; it starts at 0, so the first press only
     * shows the exit toast.
     */
    long time;
    View v;
    WebView webView;
    SharedPreferences sharedPreferences;
    private GoogleApiClient client;

/**
 * Single-character fragments that onCreate concatenates with literals into the expected package
 * name.
 */
String  pkgCharI="i",pkgCharE="e",pkgCharS="s",pkgCharC="c",pkgCharO="o",pkgDot=".",
        pkgCharA="a",pkgCharEn="e",pkgCharG="g",pkgCharK="k";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AdmobAds.mInterstitialAdLoad(this);
        AdmobAds.AdView(this);
        FirebaseAnalytics.getInstance(this);

        LinearLayout lly = (LinearLayout) findViewById(R.id.lly);


        // The comparison below is exact, so this result must equal the package the app is
        // installed under, or every launch throws before any view is wired.
        String txtNameSecurity_2 = pkgCharC+pkgCharO+"m"+pkgDot+
                        pkgCharK+pkgCharA+"a"+pkgCharE+"d."+pkgCharEn+"n"+pkgCharG+"l"+pkgCharI+pkgCharS+"h";
        // Deliberately crash when running under a different package name
        if (!getPackageName().equals(txtNameSecurity_2))
            ((String) null).getBytes();

        But13 = (Button) findViewById(R.id.But13);
        But5 = (Button) findViewById(R.id.But5);


        // Private preferences file "msg" holds only the what's-new flag in this class.
        sharedPreferences = getSharedPreferences("msg", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing key reads as 0, so a fresh install or cleared data shows the dialog; any value
        // other than 1 shows it again.
        int whatsNewShown = sharedPreferences.getInt("show1_9", 0);

        if (whatsNewShown != 1) {

            AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this);
            ab.setIcon(R.drawable.ic_star_black_24dp1);
            ab.setTitle(R.string.what_new);
            ab.setMessage(R.string.text_what_new)
                    .setPositiveButton(  "جديد*  أكتشاف قسم الجمل " , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {


                            Intent intent = new Intent(MainActivity.this, Kaleme_Sp.class);
                            intent.putExtra("TEXT", 2);
                            startActivity(intent);
                        }
                    });

            ab.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).show();
            Toast.makeText(MainActivity.this, "أهلاً بك في تطبيق تعلم التركية ببساطة", Toast.LENGTH_SHORT).show();

            // commit() writes synchronously, so the flag is stored before the rest of onCreate
            // runs and the dialog is not shown twice if a later step throws.
            editor.putInt("show1_9", 1);
            editor.commit();
        }


        // TEXT values in this class: 1 here, 2 on But2 and the dialog, 3 on But15, 4 on But4, 5 on
        // But7.
        But1 = (Button) findViewById(R.id.But1);
        But1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                Intent intent = new Intent(MainActivity.this, Kaleme_Sp.class);
                intent.putExtra("TEXT", 1);
                startActivity(intent);
                // The ad request comes after startActivity, so navigation is queued whatever
                // adViw3 does.
                adViw3();

            }
        });


        But2 = (Button) findViewById(R.id.But2);
        But2.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, Kaleme_Sp.class);
            intent.putExtra("TEXT", 2);
            startActivity(intent);
            adViw3();
        });

        // But3 gets an empty listener and is then detached from lly, so it is not displayed.
        But3 = findViewById(R.id.But3);
        But3.setOnClickListener(view -> {


        });

        lly.removeView(But3);


        But4 = (Button) findViewById(R.id.But4);
        But4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(MainActivity.this, Kaleme_Sp.class);
                intent.putExtra("TEXT", 4);
                startActivity(intent);
                adViw3();

            }
        });


        // But5 was looked up before the dialog code; it opens DB_data_SQL with no extras, unlike
        // the add button in MyAdapter, which passes TextDe and TextAr.
        But5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, DB_data_SQL.class);

                // A null action listener leaves the Snackbar without an action button, so only the
                // label shows.
                Snackbar.make(v, "قاموسي", Snackbar.LENGTH_LONG)
                        .setAction("ActionAfaal", null).show();
                startActivity(intent);
                adViw3();

            }
        });
        But6 = (Button) findViewById(R.id.But6);
        But6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, Hikayet.class);

                Snackbar.make(v, "قصص مترجمة", Snackbar.LENGTH_LONG)
                        .setAction("ActionAfaal", null).show();
                startActivity(intent);
                adViw3();

            }
        });

        // The Hikayet entry is wired but detached from lly, so it does not appear here.
        lly.removeView(But6);

        But7 = (Button) findViewById(R.id.But7);
        But7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Kaleme_Sp.class);
                intent.putExtra("TEXT", 5);
                startActivity(intent);
                adViw3();


            }
        });




        But8 = (Button) findViewById(R.id.But8);
        But8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // But8 has an empty listener and is detached like But3.
        lly.removeView(But8);

        But10 = (Button) findViewById(R.id.But10);
        But10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Quiz.class);
                Snackbar.make(v, "أختبارات", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                startActivity(intent);
                adViw3();
            }
        });


        But11 = findViewById(R.id.But11);
        But11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This would start a new MainActivity on top of itself, but the button is detached
                // from lly below.
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                Snackbar.make(v, "عكوس الأضاد", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                startActivity(intent);
                adViw3();
            }
        });
        lly.removeView(But11);


        But12 = findViewById(R.id.But12);
        But12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lly.removeView(But12);

        // But13 and But5 are the only buttons held in private fields; both were bound earlier in
        // onCreate.
        But13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Kamus.class);
                Snackbar.make(v, R.string.title_activity_kamus, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                startActivity(intent);
                adViw3();
            }
        });


        But14 = (Button) findViewById(R.id.But14);
        But14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, Crossword_puzzle.class);
                Snackbar.make(v, R.string.title_activity_crossword_puzzle, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                startActivity(intent);

                adViw3();
            }
        });

        But15 = (Button) findViewById(R.id.But15);
        But15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, Kaleme_Sp.class);
                intent.putExtra("TEXT", 3);
                startActivity(intent);
                adViw3();
            }
        });

        ((Button) findViewById(R.id.But_german)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two buttons hand a package name to M_voids.app_intent and, unlike the
                // section buttons, skip adViw3.
                M_voids.app_intent( MainActivity.this ,"com.obnenia.german");
            }
        });


        // The field named But_turkish is bound to the view whose id is But_english.
        But_turkish = (Button) findViewById(R.id.But_english);
        But_turkish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                M_voids.app_intent( MainActivity.this,"com.obnenia.turkish_super");
            }
        });


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "  تطبيق تعلم الإنجليزية");
                // The shared text ends with a store link built from getPackageName(), so it
                // follows whatever package the app runs as.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" +
                        "  أفضل  تطبيق في " +
                        "#تعلم " +
                        "#الإنجليزية " +
                        "ببساطة #Lingora  " +
                        "\n\n" +
                        "  https://play.google.com/store/apps/details?id=" + getPackageName() +
                        "\n\n");

                // createChooser shows the app picker on every tap instead of reusing a remembered
                // default.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.selecShare)));

                Snackbar.make(view, "شكراً من أجل المشاركة", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The client must exist before onStart connects it; the lifecycle runs onCreate first, so
        // building it last here is enough.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Runs on every creation, so each launch schedules the two alarms again.
        notifications();
    }
    /**
     * Schedules two one-shot RTC_WAKEUP alarms that broadcast to AlertReceiver at 12:30:00 and
     * 20:30:00 of the current day. Each uses its own request code (2 and 3), so they are separate
     * PendingIntents, and FLAG_UPDATE_CURRENT with the same code replaces an earlier one rather
     * than adding another. A trigger time already past fires at once: launching at 15:00 delivers
     * the 12:30 alarm immediately and the 20:30 one later. From API 19, set() lets the system
     * defer delivery somewhat.
     */
    public void  notifications() {

        // Milliseconds are not cleared, so the trigger keeps the current millisecond of the launch
        // time.
        Calendar calendar5 = Calendar.getInstance();
        calendar5.set(Calendar.HOUR_OF_DAY, 12);
        calendar5.set(Calendar.MINUTE, 30);
        calendar5.set(Calendar.SECOND, 0);

        Intent intent5 = new Intent(getApplicationContext(), AlertReceiver.class);
        AlarmManager alarmManager5 = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager5.set(AlarmManager.RTC_WAKEUP, calendar5.getTimeInMillis(),
                PendingIntent.getBroadcast(getApplicationContext(), 2, intent5, PendingIntent.FLAG_UPDATE_CURRENT));


        Calendar calendar7 = Calendar.getInstance();
        calendar7.set(Calendar.HOUR_OF_DAY, 20);
        calendar7.set(Calendar.MINUTE, 30);
        calendar7.set(Calendar.SECOND, 0);

        Intent intent7 = new Intent(getApplicationContext(), AlertReceiver.class);
        AlarmManager alarmManager7 = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager7.set(AlarmManager.RTC_WAKEUP, calendar7.getTimeInMillis(),
                PendingIntent.getBroadcast(getApplicationContext(), 3, intent7, PendingIntent.FLAG_UPDATE_CURRENT));

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // This case breaks instead of returning, so after starting Tools the result comes from
            // super.onOptionsItemSelected.
            case R.id.menu:
                startActivity(new Intent(this, Tools.class));

                break;

            case R.id.Home:
                // Shows the what's-new text again under the app name, with only a close button,
                // and consumes the event.
                AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this);
                ab.setIcon(R.drawable.ic_feedback_bul_24dp);
                ab.setTitle(R.string.app_name);

                ab.setMessage(R.string.text_what_new);
                ab.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).show();


                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Exit needs two presses within 2000 ms: a press at 10000 toasts and stores 10000; one at
        // 11500 passes since 12000 > 11500; one at 12500 would toast and restart the window.
        if (time + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
        time = System.currentTimeMillis();

    }

    /**
     * The one place the section buttons request an interstitial from AdmobAds, always with
     * argument 3 and this activity.
     */
    private void adViw3() {
        AdmobAds.mIntAdShow(3, MainActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // onStop builds an identical Action to end the view started here; keep the two in step if
        // either changes.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.obnenia.english/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.obnenia.english/http/host/path")
        );
        // The view is ended before disconnect, mirroring onStart, which connects before starting
        // it.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }


}
