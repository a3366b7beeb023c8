/*
 * One activity serves several list screens, chosen by the static mode read from the "TEXT" intent
 * extra. Modes 2, 4 and 5 each set their own layout, asset pair, drawer header and help strings.
 * Other modes use the kaleme layout, and mode 3 switches its assets to the alphabet files.
 * readLists pairs two parallel asset files line by line into a MyAdapter, and tapping a row speaks
 * the item through TextToSpeech. Drawer picks rebuild the asset paths from the menu item's
 * resource name and reload the list. Speech rate and pitch come from preferences and are applied
 * in onResume.
 */
package com.obnenia.english;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class Kaleme_Sp extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, TextToSpeech.OnInitListener {

    /**
     * Static, so the value outlives this instance. A launch without extras keeps the last screen's
     * mode, and a fresh process starts at 0, which takes the default branch.
     */
    public static int mode;
    /**
     * Created in onCreate with this activity as its init listener. It is stopped and shut down in
     * onDestroy.
     */
    TextToSpeech texttospeech;
    Toolbar toolbar;
    ListView listView;
    LinearLayout ly;
    MyAdapter adapter;
    String pkgLetterI = "i";
    String pkgLetterE = "e";
    String pkgLetterS = "s";
    String pkgLetterC = "c";
    String pkgLetterO = "o";
    String pkgDot = ".";
    String pkgLetterA = "a";
    String pkgLetterE2 = "e";
    String pkgLetterG = "g";
    String pkgLetterK = "k";

    /**
     * Default asset pair for the word list; the mode branches below swap it before readLists()
     * reads it.
     */
    private String ENGLISH = "text/kaleme/EN/Akrape";
    private String ARABIC = "text/kaleme/AR/Akrape";
    /**
     * Both are handed to M_voids.home from the options menu, so the help dialog matches the
     * current mode.
     */
    int TITLE_ACTIVITY = R.string.title_activity_kaleme;
    int MSG = R.string.msg_kaleme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If extras exist but hold no "TEXT" key, getInt returns 0 and the default branch is used.
        if (getIntent().getExtras() != null) {
            Kaleme_Sp.mode = getIntent().getExtras().getInt("TEXT");
        }
        // setContentView must come before setNavHeader, because setNavHeader looks up nav_view in
        // the inflated layout.
        if (Kaleme_Sp.mode == 2) {
            setContentView(R.layout.activity_cumle__sp);
            ENGLISH = "text/cumle/EN/Dating";
            ARABIC = "text/cumle/AR/Dating";
            setNavHeader(R.string.title_activity_cumle, R.drawable.ic_forum_black_24dp);
            TITLE_ACTIVITY = R.string.title_activity_cumle;
            MSG = R.string.msg_cumle;
        } else if (Kaleme_Sp.mode == 4) {
            setContentView(R.layout.activity_afaal__sp);
            ENGLISH = "text/afaal/EN/Af1";
            ARABIC = "text/afaal/AR/Af1";
            setNavHeader(R.string.title_activity_afaal, R.drawable.ic_rowing_black_24dp);
            TITLE_ACTIVITY = R.string.title_activity_afaal;
            MSG = R.string.msg_afaal;
        } else if (Kaleme_Sp.mode == 5) {
            setContentView(R.layout.activity_number__sp);
            ENGLISH = "text/num/EN/_12345";
            ARABIC = "text/num/AR/_12345";
            setNavHeader(R.string.title_activity_saylar, R.drawable.ic_1234);
            TITLE_ACTIVITY = R.string.title_activity_saylar;
            MSG = R.string.msg_saylar;
        } else {
            setContentView(R.layout.activity_kaleme__sp);
            TITLE_ACTIVITY = R.string.title_activity_kaleme;
            MSG = R.string.msg_kaleme;
            // Mode 3 shares the kaleme layout and strings but reads the alphabet files. Modes 0
            // and 1 keep the field defaults.
            if (Kaleme_Sp.mode == 3) {
                ENGLISH = "text/abc/AbcEn";
                ARABIC = "text/abc/AbcAr";

            }
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The engine is not ready yet at this point. onInit calls speech("") again once
        // initialisation succeeds.
        texttospeech = new TextToSpeech(this, this);
        speech("");
        // Crashes on purpose when running under a different package name
        if (getPackageName().compareTo(this.pkgLetterC + this.pkgLetterO + "m" + this.pkgDot + this.pkgLetterK + this.pkgLetterA + "a" + this.pkgLetterE + "d" + this.pkgDot + this.pkgLetterE2 + "n" + this.pkgLetterG + "l" + this.pkgLetterI + this.pkgLetterS + "h") != 0) {
            ((String) null).getBytes();
        }
        this.ly = (LinearLayout) findViewById(R.id.ly2);
        AdmobAds.AdView(this);
        AdmobAds.mInterstitialAdLoad(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // In mode 3 the button closes the screen. In every other mode it opens the drawer.
                if (Kaleme_Sp.mode == 3) {
                    Kaleme_Sp.this.finish();
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // readLists() assigns listView, so the click listener must be attached after this call.
        readLists();
        // If readLists failed before listView was first assigned, the dereference below throws
        // into this catch and the list gets no click handler.
        try {
            // A one-element array lets the anonymous listener change the counter, which a captured
            // local int would not allow.
            final int[] taps = new int[1];
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Object item = Kaleme_Sp.this.listView.getItemAtPosition(i);
                    taps[0] = taps[0] + 1;
                    // Taps 1 to 6 speak the item. Tap 7 shows an ad instead and resets the count
                    // to 0, so the cycle repeats. While no interstitial is loaded, every tap
                    // speaks and the count keeps rising, so the first tap after an ad loads shows
                    // it.
                    if (taps[0] < 7 || AdmobAds.mInterstitialAdS == null) {
                        Kaleme_Sp.this.speech(item.toString());
                        return;
                    }
                    AdmobAds.mIntAdShow(0, Kaleme_Sp.this);
                    taps[0] = 0;
                }
            });
        } catch (Exception e) {
        }
        SharedPreferences sharedPreferences = getSharedPreferences("msg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A first-run flag for this screen: the drawer and M_voids.stt_setting appear once, then
        // the stored 1 skips them.
        if (sharedPreferences.getInt("kal_45", 0) != 1) {
            drawer.openDrawer(GravityCompat.START);
            M_voids.stt_setting(this);
            editor.putInt("kal_45", 1);
            editor.commit();
        }
    }

    /**
     * Writes the title and icon into the first header view of the drawer. It needs the layout
     * already set.
     */
    private void setNavHeader(int titleId, int iconId) {
        View headerView = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);
        TextView textView = headerView.findViewById(R.id.textViewNav);
        ImageView imageView = headerView.findViewById(R.id.imageViewNav);
        textView.setText(titleId);
        imageView.setImageResource(iconId);
    }

    /**
     * Every call builds a new adapter, so a drawer pick fully replaces the rows shown.
     */
    private void readLists() {
        // Both asset streams close when the lists are read, or when reading fails.
        try (InputStream inputStreamE = getAssets().open(this.ENGLISH);
             InputStream inputStreamA = getAssets().open(this.ARABIC)) {
            InputStreamReader inputStreamReaderE = new InputStreamReader(inputStreamE);
            BufferedReader bufferedReaderE = new BufferedReader(inputStreamReaderE);
            InputStreamReader inputStreamReaderA = new InputStreamReader(inputStreamA);
            BufferedReader bufferedReaderA = new BufferedReader(inputStreamReaderA);
            ArrayList<String> english = new ArrayList<>();
            ArrayList<String> arabic = new ArrayList<>();
            // Arabic is read first and each Arabic line needs an English partner, so the list
            // stops at the shorter file. For example, 10 Arabic lines and 8 English lines give 8
            // rows.
            while (true) {
                String lineA = bufferedReaderA.readLine();
                if (lineA != null) {
                    String lineE = bufferedReaderE.readLine();
                    if (lineE == null) {
                        break;
                    }
                    arabic.add(lineA);
                    english.add(lineE);
                } else {
                    break;
                }
            }
            // Looked up on each call. The first successful call is what makes listView non-null
            // for onCreate.
            this.listView = (ListView) findViewById(R.id.idlistView);
            this.adapter = new MyAdapter(getApplicationContext(), english, arabic);
            this.listView.setAdapter(this.adapter);
        } catch (IOException e) {
            Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void applySpeechSettings() {
        SharedPreferences sharedPreferences = getSharedPreferences("nameEekBar", Context.MODE_PRIVATE);
        // The stored seek value maps to (value + 1) / 4: 0 gives 0.25, 3 gives 1.0 (normal speed),
        // and 7 gives 2.0. A missing key means 0.25.
        texttospeech.setSpeechRate((sharedPreferences.getInt("keySeekBar", 0) + 1.0f) / 4.0f);
        texttospeech.setPitch(sharedPreferences.getFloat("keyPitch", 1.0f));
    }

    protected void onResume() {
        super.onResume();
        // Applied on each resume, so settings changed while another screen was in front take
        // effect on return.
        applySpeechSettings();
    }

    public void onDestroy() {
        if (this.texttospeech != null) {
            // stop ends the current utterance, then shutdown releases the engine. The null check
            // covers a destroy before creation finished.
            this.texttospeech.stop();
            this.texttospeech.shutdown();
        }
        super.onDestroy();
    }

    public void onInit(int status) {
        // Missing data and no support both prompt the user to set English.
        if (status == TextToSpeech.SUCCESS) {
            // Rows are spoken with the English locale whatever the device language is.
            int result = this.texttospeech.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplication(), "تأكد من ضبط اللغة(الإنجليزية)أولاً من خلال رمز المفك ⬆", Toast.LENGTH_SHORT).show();
            } else {
                // Speaking an empty string with a flush clears anything queued while the engine
                // was starting.
                speech("");
            }
        } else {
            Toast.makeText(getApplication(), "تأكد من ضبط اللغة(الإنجليزية)أولاً من خلال رمز المفك ⬆", Toast.LENGTH_SHORT).show();
        }
    }

    private void speech(String text) {
        // QUEUE_FLUSH drops the utterance still playing, so a new tap cuts off the previous one.
        this.texttospeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * An open drawer takes the first back press. Otherwise the default back handling runs and the
     * screen is finished.
     */
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and menu are not consumed here, and both still return super's result.
        if (item.getItemId() == R.id.Home) {
            M_voids.home(this, this.TITLE_ACTIVITY, this.MSG);
        }
        if (item.getItemId() == R.id.menu) {
            startActivity(new Intent(this, Tools.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.Home) {
            finish();
        } else if (id == R.id.nav_share) {
            M_voids.nav_share(this);
        } else if (Kaleme_Sp.mode <= 5) {
            String name = getResources().getResourceName(item.getItemId()).replace(getPackageName() + ":id/", "");
            // Mode 3 builds its paths from the kaleme folder, not the alphabet folder. Mode 0
            // matches no case and simply rereads the current paths.
            if (mode == 3 || mode == 1) {
                this.ENGLISH = "text/kaleme/EN/" + name;
                this.ARABIC = "text/kaleme/AR/" + name;
            } else if (Kaleme_Sp.mode == 2) {
                this.ENGLISH = "text/cumle/EN/" + name;
                this.ARABIC = "text/cumle/AR/" + name;
            } else if (Kaleme_Sp.mode == 4) {
                this.ENGLISH = "text/afaal/EN/" + name;
                this.ARABIC = "text/afaal/AR/" + name;
            } else if (Kaleme_Sp.mode == 5) {
                this.ENGLISH = "text/num/EN/" + name;
                this.ARABIC = "text/num/AR/" + name;
            }
            readLists();
        }
        // The toolbar takes the title of whichever item was picked, including Home and share.
        this.toolbar.setTitle(item.getTitle());
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        if (!(id == R.id.nav_share)) {
            // Every item except share requests an interstitial, with argument 5.
            AdmobAds.mIntAdShow(5, this);
        }
        return true;
    }

    protected void onStop() {
        // Adds nothing beyond the default behaviour.
        super.onStop();
    }

    public void onStart() {
        // Adds nothing beyond the default behaviour.
        super.onStart();
    }
}
