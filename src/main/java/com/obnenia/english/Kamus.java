/*
 * Looks up a phrase picked from an autocomplete list of the arabic array and shows the entry at
 * the same index of the english array, then reads the shown text aloud in English with
 * TextToSpeech. onCreate wires the views, the adapter and the listeners. onInit sets the language
 * and speaks the current result once the engine is ready. onResume reapplies speech rate and pitch
 * from shared preferences, so changed settings take effect whenever the activity comes back to the
 * front. Tapping the result either speaks it or, once enough taps have built up and an
 * interstitial is loaded, shows the ad, while the share button sends query and result as plain
 * text.
 */
package com.obnenia.english;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class Kamus extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Created in onCreate, which runs before the first onResume, so applySpeechSettings finds it
     * set; it is stopped and shut down in onDestroy.
     */
    private TextToSpeech texttospeech;
    AutoCompleteTextView text;
    TextView tvResult;
    Toolbar toolbar;
    Button clear;
    Button shar;
    /**
     * arabicPhrases and englishPhrases are parallel arrays: the entry at index i of englishPhrases
     * is the result shown for the entry at index i of arabicPhrases, so both resources must keep
     * the same order and length.
     */
    String[] arabicPhrases = null;
    String[] englishPhrases = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamus);
        clear= findViewById(R.id.clear);

        AdmobAds.AdView(Kamus.this);
        AdmobAds.mInterstitialAdLoad(Kamus.this);

        // Toolbar actionBar
        toolbar = findViewById(R.id.tool_bar_body);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("قاموس نجمة - إنكليش جمل");
        // Both arrays are loaded before the adapter is built; suggestions come only from cumAr,
        // and results come from cum at the matching index.
        arabicPhrases = getResources().getStringArray(R.array.cumAr);
        englishPhrases = getResources().getStringArray(R.array.cum);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,    android.R.layout.simple_list_item_1, arabicPhrases);
        text = findViewById(R.id.autoCompleteTextView1);
        tvResult = findViewById(R.id.txtSearchResult);
        text.setHint(R.string.yaz);
        text.setAdapter(adapter);
        // A threshold of 1 makes suggestions appear after the first typed character.
        text.setThreshold(1);
        text.setText("");
        tvResult.setText("Welcome... " + " \n " + "أهلاً بك" + "..." + "\n ");
        Intent intent = getIntent();
        // A Duaa_TXT2 extra from the starting intent replaces the welcome text, so onInit later
        // speaks that text instead.
        if (intent.hasExtra("Duaa_TXT2")) {
            tvResult.setText(intent.getExtras().getString("Duaa_TXT2"));
        }

        text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // After a pick the field holds the chosen suggestion, so showTranslation can match
                // it against the arabic array.
                showTranslation();
            }
        });

        // The activity is its own init listener, so onInit runs once the engine is ready and
        // speaks whatever tvResult holds at that moment.
        texttospeech = new TextToSpeech(this, this);
        // Every seventh tap shows an interstitial ad when one is loaded; otherwise the text is spoken
        final int[] clickCount = {0};
        tvResult.setOnClickListener(view -> {
            // A one-element array is used because the lambda may only capture an effectively final
            // local, yet the count must change.
            clickCount[0]++;
            // The count is reset only when an ad is shown, so while none is loaded it keeps rising
            // and each tap from the seventh on speaks. For example, taps 1 to 6 speak, and tap 7
            // with an ad loaded shows the ad and resets the count to 0.
            if (clickCount[0] >= 7 && AdmobAds.mInterstitialAdS != null) {
                AdmobAds.mIntAdShow(0, Kamus.this);
                clickCount[0] = 0;
            } else {
                String textToConvert = tvResult.getText().toString();
                texttospeech.speak(textToConvert, TextToSpeech.QUEUE_FLUSH, null);
                speech();
            }
        });

        shar = (Button) findViewById(R.id.shar);
        shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject is the typed phrase, and the body is the shown result followed by
                // the TextShare string.
                String phrase = text.getText().toString();
                String translation = tvResult.getText().toString();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, phrase);
                sendIntent.putExtra(Intent.EXTRA_TEXT, translation + getString(R.string.TextShare));
                startActivity(Intent.createChooser(sendIntent, getString(R.string.selecShare)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        applySpeechSettings(); //هي لأستقبال اعدادات أختيار الكلام من خلال المفك ؛)
    }

    private void applySpeechSettings() {
        SharedPreferences preferences = getSharedPreferences("nameEekBar", MODE_PRIVATE);
        int progress = preferences.getInt("keySeekBar", 0);// valueSeek = 0
        // The stored progress maps to rate (progress + 1) / 4 in float division. The default 0
        // gives 0.25, 3 gives 1.0 (normal speed), and 7 gives 2.0.
        float rate = (float) (progress + 1) / 4;
        texttospeech.setSpeechRate(rate);
        // The pitch defaults to 1, the engine's normal pitch.
        float pitch = preferences.getFloat("keyPitch", 1);// valuePitch = 1
        texttospeech.setPitch(pitch);
    }

    public void showTranslation() {
        // The whole field text is compared with each arabic entry. With no match, tvResult keeps
        // its text. Because the loop does not stop early, the last of any duplicate entries
        // decides the result.
        for (int i = 0; i < arabicPhrases.length; i++) {
            if (arabicPhrases[i].equals(text.getText().toString())) {
                tvResult.setText(englishPhrases[i]);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Home) {
            M_voids.home(this, R.string.title_activity_kamus, R.string.msg_Add_Kamusi);
        }
        if (id == R.id.menu) {
            Intent intent = new Intent(this, Tools.class);
            startActivity(intent);
        }
        // Both ids are checked for every selection, and the call always falls through to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (texttospeech != null) { // Do stop and shutdown as well on the onDestroy
            texttospeech.stop();
            texttospeech.shutdown();
        }
        super.onDestroy();
    }

    public void onInit(int initStatus) {
        if (initStatus == TextToSpeech.SUCCESS) {
            // Setting English can report missing data or no support. In that case nothing is
            // spoken. Otherwise speech() reads the current result, such as the welcome text or the
            // passed extra.
            int result = texttospeech.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("texttospeech", "This Language is not supported");
            } else {
                speech();
            }
        } else {
            Log.e("texttospeech", "Initilization Failed!");
        }
    }

    private void speech() {
        String textToConvert = tvResult.getText().toString();
        texttospeech.speak(textToConvert, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * The public void method with a View parameter has the form an XML onClick attribute needs. It
     * empties both the query field and the result.
     */
    public void clear(View v) {
        text.setText("");
        tvResult.setText("");
    }
}
