/*
 * Robolectric tests of the DB_data_SQL word-list screen: saving a pair, the toasts for empty
 * fields, deleting a row by long press, updating by row number, filling fields by speech input,
 * and the menu and delete-help actions. Each test builds a fresh screen through open() and expects
 * its list to start empty and number its rows from 1. rows() reads the list through its adapter,
 * so the assertions see the exact row strings the screen builds.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * setup() runs the screen to its resumed, visible state, so the layout, the listeners and the
     * intent's extras are all in place before the test acts.
     */
    private static DB_data_SQL open(Intent intent) {
        return Robolectric.buildActivity(DB_data_SQL.class, intent).setup().get();
    }

    private static void type(DB_data_SQL screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads each adapter item's toString, not the child views, so rows that are not laid out still
     * count; an item reads as the number in brackets, six spaces, the Arabic, two spaces, the
     * English.
     */
    private static ArrayList<String> rows(DB_data_SQL screen) {
        ListView list = screen.findViewById(R.id.list_view_Date_SQL);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void savesListsAndSpeaksAPair() {
        DB_data_SQL screen = open(new Intent());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog()); // first-run help
        type(screen, R.id.editText_AR, "بيت");
        type(screen, R.id.editText_TR, "house");
        screen.findViewById(R.id.button_Save).performClick();
        assertEquals(Arrays.asList("(1)      بيت  house"), rows(screen));
        assertEquals(screen.getString(R.string.added), ShadowToast.getTextOfLatestToast());

        ListView list = screen.findViewById(R.id.list_view_Date_SQL);
        // Clicking row 0 speaks the pair without its number; trim() drops the whitespace around
        // what was spoken.
        shadowOf(list).performItemClick(0);
        assertEquals("بيت  house", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().trim());
    }

    @Test
    public void emptyFieldsAreAnsweredAndNothingIsStored() {
        DB_data_SQL screen = open(new Intent());
        screen.findViewById(R.id.button_Save).performClick();
        // Three cases in turn, both fields empty, only English filled and only Arabic filled, each
        // with its own toast compared by exact text, trailing space and escaped characters
        // included.
        assertEquals("لم تكتب شيئاً \ud83e\udd10 ", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText_TR, "house");
        screen.findViewById(R.id.button_Save).performClick();
        assertEquals("لم العربية 🙄 ", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText_TR, "");
        type(screen, R.id.editText_AR, "بيت");
        screen.findViewById(R.id.button_Save).performClick();
        assertEquals("لم تكتب الأنكليزية 🙄 ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void longPressDeletesOnlyTheChosenRowAfterConfirming() {
        DB_data_SQL screen = open(new Intent().putExtra("TextDe", "one").putExtra("TextAr", "واحد"));
        // insert_data writes past the screen, so Show_Data() is needed before the list shows the
        // second row.
        screen.db.insert_data("اثنان", "two");
        screen.Show_Data();
        assertEquals(Arrays.asList("(1)      واحد  one", "(2)      اثنان  two"), rows(screen));

        ListView list = screen.findViewById(R.id.list_view_Date_SQL);
        // The listener is called directly with position and id 1, which is the second row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirm click posted to the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("(1)      واحد  one"), rows(screen));
    }

    @Test
    public void updatesByNumber() {
        // The extras give a pair that becomes row 1, which the last update replaces.
        DB_data_SQL screen = open(new Intent().putExtra("new_w_de", "cat").putExtra("new_w_ar", "قط"));
        screen.findViewById(R.id.button_Upd).performClick();
        assertEquals("أكتب رقم الكلمة", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText_ID, "7");
        type(screen, R.id.editText_AR, "قطة");
        type(screen, R.id.editText_TR, "cat");
        screen.findViewById(R.id.button_Upd).performClick();
        // Number 7 matches no row, so a toast appears and the typed fields stay, ready for the
        // number to be corrected and sent again.
        assertEquals("لا توجد كلمة بهذا الرقم", ShadowToast.getTextOfLatestToast());
        assertEquals("قطة", ((EditText) screen.findViewById(R.id.editText_AR)).getText().toString());
        type(screen, R.id.editText_ID, "1");
        screen.findViewById(R.id.button_Upd).performClick();
        assertEquals(Arrays.asList("(1)      قطة  cat"), rows(screen));
    }

    @Test
    public void speechInputFillsTheFieldOfItsScriptThenSaves() {
        DB_data_SQL screen = open(new Intent());
        screen.findViewById(R.id.btnSpeakTR).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

        // The same request is answered twice: an Arabic result fills editText_AR and an English
        // one fills the other field. Once both are filled, the pair is saved without a press of
        // Save.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("مدرسة"))));
        assertEquals("مدرسة", ((EditText) screen.findViewById(R.id.editText_AR)).getText().toString());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("school"))));
        assertEquals(Arrays.asList("(1)      مدرسة  school"), rows(screen));
    }

    @Test
    public void menuOpensSpeechSettingsAndTools() {
        DB_data_SQL screen = open(new Intent());
        // The speech-settings item opens the app's own SettingsActivity rather than a system
        // screen.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.sti_TTS));
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu));
        assertEquals(Tools.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // button_Del2 is answered with an alert dialog whose message the test compares word for
        // word.
        screen.findViewById(R.id.button_Del2).performClick();
        assertEquals("أضغط بشكل مطوّل على الكلمة للحذف",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
