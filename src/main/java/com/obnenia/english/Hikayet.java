/*
 * Shows Turkish stories as local HTML pages in a WebView, with a navigation drawer for picking
 * which story to load. On the first launch it shows an image page and a hint toast instead of the
 * default story, then saves a flag so later launches skip this. The options menu starts countdown
 * timers in the clock app, shows a help dialog, and opens the mail app or store pages through
 * intents. Banner and interstitial ads come from AdmobAds: they are loaded in onCreate, and some
 * drawer items call AdmobAds.mIntAdShow before loading a story.
 */
package com.obnenia.english;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class Hikayet extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and reused by onNavigationItemSelected, so drawer picks replace the page in
     * this same view.
     */
    WebView webView;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hikayet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AdmobAds.AdView(this);
        // Runs once per creation, before the drawer listener is attached, so it comes before any
        // drawer item can call AdmobAds.mIntAdShow.
        AdmobAds.mInterstitialAdLoad(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default story. On the first launch the branch below replaces it straight away with
        // the image page.
        webView.loadUrl("file:///android_asset/Hikayet/Adem.html");

        sharedPreferences = getSharedPreferences("msg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing key reads as 0, so any value other than 1 counts as a first run. Once 1 is
        // stored, later launches keep the default story.
        int show_hik = sharedPreferences.getInt("show_hik", 0);
        if (show_hik != 1) {
            Toast.makeText(this, "أختر من القائمة", Toast.LENGTH_SHORT).show();
            webView = (WebView) findViewById(R.id.webView);
            webView.loadUrl("file:///android_asset/Hikayet/img.html");

            editor.putInt("show_hik", 1);
            // commit writes synchronously, so the flag is saved before the rest of onCreate runs.
            editor.commit();
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed means a tap closes the open drawer first, and only
                // leaves the screen when the drawer is already shut.
                onBackPressed();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer starts open so a story can be chosen at once.
        drawer.openDrawer(GravityCompat.START);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState is called after the toggle is registered so the toolbar icon matches the
        // drawer that was just opened.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer instead of leaving, and leaves only when the drawer is shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.afaal, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // This item only shows a toast and consumes the click.
            Toast.makeText(getApplicationContext(), "لم تقم بضبط  منبه درس التالي", Toast.LENGTH_LONG).show();
            return true;
        }

        if (id == R.id.alarm15) {

            Toast.makeText(getApplicationContext(), "سيتم  تذكيرك بعد 15 دقيقة", Toast.LENGTH_LONG).show();

            // EXTRA_LENGTH is in seconds: 15 min × 60 = 900. EXTRA_SKIP_UI asks the clock app to
            // start the timer without showing its own screen.
            Intent timer = new Intent(AlarmClock.ACTION_SET_TIMER)
                    .putExtra(AlarmClock.EXTRA_MESSAGE, "  Tutorly حان وقت درس تعلم التركية")
                    .putExtra(AlarmClock.EXTRA_LENGTH, 900)
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, true);

            // With no app able to handle timers, nothing starts, but the toast has already shown
            // and the click still counts as handled.
            if (timer.resolveActivity(getPackageManager()) != null) {
                startActivity(timer);
            }
            return true;
        }
        if (id == R.id.alarm30) {

            Toast.makeText(getApplicationContext(), "سيتم  تذكيرك بعد  30 دقيقة", Toast.LENGTH_LONG).show();

            // 30 min × 60 = 1800 seconds, built the same way as the 15 minute timer.
            Intent timer = new Intent(AlarmClock.ACTION_SET_TIMER)
                    .putExtra(AlarmClock.EXTRA_MESSAGE, "  Tutorly حان وقت درس تعلم التركية")
                    .putExtra(AlarmClock.EXTRA_LENGTH, 1800)
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, true);

            if (timer.resolveActivity(getPackageManager()) != null) {
                startActivity(timer);
            }
            return true;
        }
        if (id == R.id.alarm45) {

            Toast.makeText(getApplicationContext(), "سيتم  تذكيرك بعد  45 دقيقة", Toast.LENGTH_LONG).show();

            // 45 min × 60 = 2700 seconds.
            Intent timer = new Intent(AlarmClock.ACTION_SET_TIMER)
                    .putExtra(AlarmClock.EXTRA_MESSAGE, "  Tutorly حان وقت درس تعلم التركية")
                    .putExtra(AlarmClock.EXTRA_LENGTH, 2700)
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, true);

            if (timer.resolveActivity(getPackageManager()) != null) {
                startActivity(timer);
            }
            return true;
        }
        if (id == R.id.alarm60) {

            Toast.makeText(getApplicationContext(), "سيتم  تذكيرك بعد  60 دقيقة", Toast.LENGTH_LONG).show();

            // 60 min × 60 = 3600 seconds.
            Intent timer = new Intent(AlarmClock.ACTION_SET_TIMER)
                    .putExtra(AlarmClock.EXTRA_MESSAGE, "  Tutorly حان وقت درس تعلم التركية")
                    .putExtra(AlarmClock.EXTRA_LENGTH, 3600)
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, true);

            if (timer.resolveActivity(getPackageManager()) != null) {
                startActivity(timer);
            }
            return true;
        }
        // In the options menu, Home opens a help dialog. In the drawer, the same id closes the
        // screen.
        if (id == R.id.Home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.ic_feedback_bul_24dp);
            builder.setTitle(R.string.title_activity_hikayet);
            builder.setMessage(R.string.msg_hikayet);
            // The listener is empty, so the neutral button only dismisses the dialog.
            builder.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).show();
            return true;
        }

        // Without a mail app, the user is told so instead of the screen crashing.
        if (id == R.id.nav_send) {
            Intent email = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mailto:apps@tutorly.example?subject=تطبيق تعلم التركية ببساطة tutorly "));
            try {
                startActivity(email);
            } catch (ActivityNotFoundException anfe) {
                M_voids.showMessage(this, getString(R.string.no_app));
            }
            return true;
        }

        // If no app can open the link, this branch does not return. The later checks run and
        // super's result is returned.
        if (id == R.id.add_star) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tutorly.English"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return true;
            }
        }

        // Same fall-through as above when nothing can open the store search.
        if (id == R.id.myApps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/search?q=pub%3Atutorly&c=apps"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return true;
            }
        }

        // There is no return here, so after starting NoNetwork the method returns whatever super
        // reports for the item.
        if (id == R.id.promlam) {
            Intent intent = new Intent(this, NoNetwork.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Adem and Kiz3Kardes request an interstitial with argument 0 before loading. KralVeVezir
        // loads with no ad call.
        if (id == R.id.Adem) {
            AdmobAds.mIntAdShow(0, this);
            webView.loadUrl("file:///android_asset/Hikayet/Adem.html");
        } else if (id == R.id.KralVeVezir) {
            webView.loadUrl("file:///android_asset/Hikayet/KralVeVezir.html");
        } else if (id == R.id.Kiz3Kardes) {
            AdmobAds.mIntAdShow(0, this);
            webView.loadUrl("file:///android_asset/Hikayet/Kiz3Kardes.html");
        } else if (id == R.id.Home) {
            // Finishing here still reaches the drawer close and the return below.
            finish();
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق تعلم التركية");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "  أفضل تطبيق في تعلم التركية بالفيديو " + "\n\n"
                    + "https://play.google.com/store/apps/details?id=com.tutorly.English.video" + "  " + "\n\n");
            // Wrapping the share intent in a chooser lets the user pick the target app each time.
            startActivity(Intent.createChooser(sendIntent, "أختر:"));
        }
        // Every item, including Home and share, ends by closing the drawer. Returning true marks
        // the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
