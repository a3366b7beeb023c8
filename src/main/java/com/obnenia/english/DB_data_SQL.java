/*
 * Keeps a personal list of Arabic/English word pairs in the SQLite table managed by Data_SQL and
 * shows them in a ListView. Each row comes from getAllrecord as text like "(id)      ar  tr".
 * Show_Data runs again after every insert, update or delete, so the list matches the table. New
 * pairs come from the two EditTexts, from speech recognition results routed in onActivityResult,
 * or from intent extras at start-up. A tap speaks the row through a TextToSpeech engine that
 * onCreate builds, onInit sets up and onResume tunes, while a long press takes the row id into
 * substringDel and asks for confirmation before button_Del removes it.
 */
package com.obnenia.english;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class DB_data_SQL extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * The helper only keeps the context, and the database opens lazily on its
     * getReadable/WritableDatabase calls, so it can be built before onCreate runs.
     */
    Data_SQL db = new Data_SQL(this);
    EditText ar, tr, e_ID;
    LinearLayout ly_2, li, linearLayout;
    RelativeLayout relativeLayout;
    ListView listView_data_SQL;

    Button bit_add;

    /**
     * Id text of the row chosen by the last long press; button_Del hands it to Data_SQL.Delete, so
     * it must be set before the confirm button runs.
     */
    private String substringDel;

    private Button speakButton_Tr;

    private TextToSpeech texttospeech;

    /**
     * Both speech buttons use this one request code; onActivityResult tells the languages apart by
     * the recognised text, not by the code.
     */
    private final int REQ_CODE_SPEECH_INPUT_TR = 1;

    String wort_ar, wort_tr, id_w_de, id_w_ar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_data__sql);

        ar = (EditText) findViewById(R.id.editText_AR);
        tr = (EditText) findViewById(R.id.editText_TR);
        e_ID = (EditText) findViewById(R.id.editText_ID);
        bit_add = (Button) findViewById(R.id.button_Save);
        listView_data_SQL = (ListView) findViewById(R.id.list_view_Date_SQL);
        ly_2 = (LinearLayout) findViewById(R.id.ly_add_ka);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_db_data__sql);
        li = (LinearLayout) findViewById(R.id.li_3);
        linearLayout = (LinearLayout) findViewById(R.id.ll);

        // Must run after listView_data_SQL is looked up, because it sets that view's adapter.
        Show_Data();

        AdmobAds.AdView(this);
        AdmobAds.mInterstitialAdLoad(this);

        // A one-element array lets the anonymous listener change the tap counter, since a captured
        // local int must be effectively final.
        int[] i = {0};
        listView_data_SQL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get the row the clicked item
                Object obj = listView_data_SQL.getItemAtPosition(position);

                i[0] += 1;
                // Once six or more taps have built up and an interstitial is loaded, the ad takes
                // the place of speech and the counter resets. While no ad is loaded, the count
                // keeps rising and every tap speaks.
                if (i[0] >= 6 && AdmobAds.mInterstitialAdS != null) {
                    AdmobAds.mIntAdShow(0, DB_data_SQL.this);
                    i[0] = 0;
                } else {
                    // For "(12)      kitab  book", the digits and then the parentheses become
                    // spaces, so only the two words, padded with spaces, reach the speech engine.
                    String text = obj.toString();
                    text = text.replaceAll("\\[|]|\\s", " ");
                    text = text.replaceAll("[0-9]", " ");
                    text = text.replaceAll("[()]", " ");
                    texttospeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    speech();
                    showMessage(obj.toString());
                }
            }
        });

        listView_data_SQL.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //get the row the clicked item
                Object obj = listView_data_SQL.getItemAtPosition(position);
                String text = obj.toString();
                // Keeps the text before the first ')', then strips parentheses and spaces, so
                // "(12)      kitab  book" becomes "(12" and then "12". Every row built by
                // getAllrecord contains ')'.
                substringDel = text.substring(0, text.indexOf(")"));
                substringDel = substringDel.replaceAll("[()]", "");
                substringDel = substringDel.replaceAll(" ", "");

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DB_data_SQL.this);

                alertDialog.setIcon(R.drawable.ic_delete_black_24dp);
                alertDialog.setTitle("تأكيد حذف");
                alertDialog.setMessage("هل متأكد من حذف؟ \n" + text);
                // The empty listener just lets the dialog close without deleting.
                alertDialog.setNeutralButton("تراجع", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.setPositiveButton("حذف \ud83d\uddd1", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        button_Del(view);
                    }

                }).show();

                // Returning true consumes the long press, so the plain click listener does not
                // also fire and speak the row.
                return true;
            }
        });

        // When extras are present, the new_w_de/new_w_ar values fill the fields and add_de_ar
        // stores them. A missing key gives null, setText(null) shows an empty field, and add_de_ar
        // skips when both fields are empty.
        if (getIntent().getExtras() != null) {
            id_w_de = getIntent().getExtras().getString("new_w_de");
            tr.setText(id_w_de);
            id_w_ar = getIntent().getExtras().getString("new_w_ar");
            ar.setText(id_w_ar);
            add_de_ar();

        }

        // Runs for any extras as well, with the TextDe/TextAr keys, so whichever pair of keys is
        // present gets inserted.
        if (getIntent().getExtras() != null) {
            wort_tr = getIntent().getExtras().getString("TextDe");
            tr.setText(wort_tr);
            wort_ar = getIntent().getExtras().getString("TextAr");
            ar.setText(wort_ar);
            add_de_ar();

        }
        // The engine reports readiness through onInit on this activity, after onCreate has
        // returned.
        texttospeech = new TextToSpeech(this, this);


        //Button to start speech input in Arabic
        Button speakButtonAr = (Button) findViewById(R.id.btnSpeakAR);
        speakButtonAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A locale tag for the recogniser, plus a display name placed into the prompt.
                askSpeechInput_Tr("ar_AE", "بالعربية");
            }
        });

        //Button to start speech input in English
        speakButton_Tr = (Button) findViewById(R.id.btnSpeakTR);
        speakButton_Tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                askSpeechInput_Tr("en_UK", "بالأنكليزية");
            }
        });


        SharedPreferences preferences = getSharedPreferences("msg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // First-run flag: the help dialog appears once, then "DB" is stored as 1 in the "msg"
        // preferences.
        if (preferences.getInt("DB", 0) != 1) {
            M_voids.home(DB_data_SQL.this, R.string.Add_Kamusi, R.string.msg_Add_Kamusi);

            editor.putInt("DB", 1);
            editor.apply();

        }
    }

    private void askSpeechInput_Tr(String language, String languageName) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "تكلّم من فضلك " + languageName);
        try {
            // Devices without a speech recogniser activity throw here, and the user gets a toast
            // instead.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT_TR);
        } catch (ActivityNotFoundException a) {
            showMessage("لا يوجد على الجهاز تطبيق للإدخال الصوتي");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_SPEECH_INPUT_TR) {
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first entry is the recogniser's top hypothesis.
                String str = result.get(0);

                // Any lowercase ASCII letter sends the text to the English field, otherwise to the
                // Arabic one. For example, "Hello" goes to tr, but an all-caps "HELLO" goes to ar.
                if (str.matches("(.*)[a-z](.*)")) {
                    tr.setText(str);
                } else {
                    ar.setText(str);
                }


                // button_Save2 inserts only when both fields are filled, so after the first
                // language is spoken it shows the missing-side message, and the pair is saved when
                // the second language is spoken.
                button_Save2();

            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("ماذا تريد أن تفعل");
        menu.add(0, v.getId(), 0, "حذف");
        menu.add(0, v.getId(), 0, "تعديل");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getTitle() == "حذف") {
            showMessage("تم 2 الحذف");
        } else if (item.getTitle() == "تعديل") {
            showMessage("تم التعديل");
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    public void Show_Data() {

        ArrayList<String> list = db.getAllrecord();
        // Each string is bound to item_text_v in item_list_v_db. A fresh adapter is built from the
        // whole table on every call.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_v_db, R.id.item_text_v, list);
        listView_data_SQL.setAdapter(adapter);

    }

    public void add_de_ar() {
        String str_ar = ar.getText().toString();
        String str_tr = tr.getText().toString();
        // Unlike button_Save2, this accepts a pair with one side empty: ar "kitab" with tr ""
        // concatenates to "kitab" and is inserted.
        if (!(str_ar + str_tr).matches("")) {
            showMessage(getString(R.string.added) + " 😉 ");
            ar.setText("");
            tr.setText("");
            // The fields are cleared first, but their values were already copied into locals.
            db.insert_data(str_ar, str_tr);
            Show_Data();
        }
    }

    public void button_Save(View view) {
        button_Save2();
    }

    private void button_Save2() {
        // Resets the Arabic field's look before validating.
        ar.setHint("عربية");
        ar.setBackgroundColor(Color.WHITE);
        ar.setTextColor(Color.BLACK);
        ar.setHintTextColor(Color.BLACK);

        String str_ar = ar.getText().toString();
        String str_tr = tr.getText().toString();
        // Both sides are required. Otherwise the messages are checked in order: both empty, then
        // Arabic empty, then English empty.
        if (!Objects.equals(str_tr, "") && !Objects.equals(str_ar, "")) {
            showMessage(getString(R.string.added));
            ar.setText("");
            tr.setText("");
            db.insert_data(str_ar, str_tr);
            Show_Data();
            adViw3();
        } else if (Objects.equals(str_ar + str_tr, "")) {
            showMessage("لم تكتب شيئاً \ud83e\udd10 ");
        } else if (str_ar.matches(""))
            showMessage("لم العربية 🙄 ");
        else if (str_tr.matches("")) {
            showMessage("لم تكتب الأنكليزية 🙄 ");
        }


    }

    public void button_Upd(View view) {
        String id_W = e_ID.getText().toString();
        String str_ar = ar.getText().toString();
        String str_tr = tr.getText().toString();
        // Checks run in order: id, Arabic, English, then the update itself.
        if (id_W.matches("")) {
            showMessage("أكتب رقم الكلمة");
        } else if (str_ar.matches(""))
            showMessage("لم العربية 🙄 ");
        else if (str_tr.matches("")) {
            showMessage("لم تكتب التركية 🙄 ");
        } else if (!db.updateData(id_W, str_ar, str_tr)) {
            showMessage("لا توجد كلمة بهذا الرقم");
        } else if (!(str_ar + str_tr).matches("")) {
            // Runs only after a successful update; clears all three fields and reloads the list.
            showMessage("تم التعديل");
            e_ID.setText("");
            ar.setText("");
            tr.setText("");
            Show_Data();
        } else
            showMessage("أملئ الصفوف لتعديل");
    }

    public void button_Del(View view) {
        // Delete returns the number of removed rows; if the id matches nothing, nothing is shown.
        if (db.Delete(substringDel) > 0) {
            showMessage("تم الحذف");
            Show_Data();
            adViw3();
        }
    }

    private void showMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // The toast is centred, with its background and padding replaced.
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastView = toast.getView();
        toastView.setBackgroundResource(R.color.play_video);
        toastView.setPadding(155, 44, 155, 44);
        toast.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Separate ifs, so every selection also reaches super.onOptionsItemSelected.
        if (id == R.id.Home) {

            M_voids.home(DB_data_SQL.this, R.string.Add_Kamusi, R.string.msg_Add_Kamusi);

        }
        if (id == R.id.sti_TTS) {
            Intent myIntent = new Intent(this, SettingsActivity.class);
            startActivity(myIntent);

        }
        if (id == R.id.menu) {
            Intent myIntent = new Intent(this, Tools.class);
            startActivity(myIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (texttospeech != null) {
            // Stop and then shut down, so the engine is released when the activity goes away.
            texttospeech.stop();
            texttospeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Missing language data or an unsupported locale produces a hint toast instead of the
            // speech call.
            int result = texttospeech.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplication(), "تأكد من ضبط اللغة(الإنجليزية)أولاً من خلال رمز المفك ⬆", Toast.LENGTH_SHORT).show();

            } else
                speech();
        } else {
            Toast.makeText(getApplication(), "تأكد من ضبط اللغة(الإنجليزية)أولاً من خلال رمز المفك ⬆", Toast.LENGTH_SHORT).show();
        }
    }

    private void speech() {

    }

    private void applySpeechSettings() {
        SharedPreferences sharedPref = getSharedPreferences("nameEekBar", Context.MODE_PRIVATE);
        int progress = sharedPref.getInt("keySeekBar", 0);
        // Maps the stored seek bar progress to a speech rate of (progress + 1) / 4: 0 gives 0.25,
        // 3 gives 1.0, and the default 0 gives 0.25.
        float seekBarProgress = (float) (progress + 1) / 4;
        texttospeech.setSpeechRate(seekBarProgress);

        // Pitch defaults to 1.0 when no value is stored.
        float pitch = sharedPref.getFloat("keyPitch", 1.0f);
        texttospeech.setPitch(pitch);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so texttospeech already exists. Settings changed in
        // SettingsActivity take effect when the user comes back here.
        applySpeechSettings();
    }

    private void adViw3() {
        // Requests an interstitial after a successful save or delete.
        AdmobAds.mIntAdShow(3, DB_data_SQL.this);
    }

    public void button_Del2(View view) {

        // Only shows a hint that a word is deleted by long-pressing it in the list.
        M_voids.missing_words(DB_data_SQL.this, "", "أضغط بشكل مطوّل على الكلمة للحذف");

    }
}
