/*
 * Robolectric tests of the Kamus phrase screen. Picking an Arabic phrase shows its English, which
 * a tap speaks, the share button sends and the clear button empties. The tests also cover the menu
 * items and a phrase handed in through the Duaa_TXT2 extra.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class KamusTest {

    @Test
    public void aPickedPhraseShowsItsEnglishWhichIsSpokenSharedAndCleared() {
        Kamus kamus = Robolectric.buildActivity(Kamus.class).setup().get();
        String[] arabic = kamus.getResources().getStringArray(R.array.cumAr);
        String[] english = kamus.getResources().getStringArray(R.array.cum);
        // The two arrays pair by index, so they must be of equal length.
        assertEquals(arabic.length, english.length);

        AutoCompleteTextView text = kamus.findViewById(R.id.autoCompleteTextView1);
        TextView result = kamus.findViewById(R.id.txtSearchResult);
        text.setText(arabic[2]);
        // The listener gets position 0 while the field holds the third phrase, so the English
        // shown comes from the typed text, not from the position.
        text.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(english[2], result.getText().toString());

        result.performClick();
        assertEquals(english[2], shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        kamus.findViewById(R.id.shar).performClick();
        // The share starts a chooser; the send intent it wraps carries the English plus
        // R.string.TextShare as text and the Arabic as subject.
        Intent sent = shadowOf(kamus).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(english[2] + kamus.getString(R.string.TextShare), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(arabic[2], sent.getStringExtra(Intent.EXTRA_SUBJECT));

        kamus.findViewById(R.id.clear).performClick();
        assertEquals("", text.getText().toString());
        assertEquals("", result.getText().toString());

        // The Home item shows a dialog rather than leaving the screen.
        kamus.onOptionsItemSelected(new RoboMenuItem(R.id.Home));
        assertEquals(kamus.getString(R.string.msg_Add_Kamusi),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        kamus.onOptionsItemSelected(new RoboMenuItem(R.id.menu));
        assertEquals(Tools.class.getName(), shadowOf(kamus).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhraseHandedInIsShown() {
        // The extra's text goes straight into the result field.
        Kamus kamus = Robolectric.buildActivity(Kamus.class, new Intent().putExtra("Duaa_TXT2", "See you later"))
                .setup().get();
        assertEquals("See you later", ((TextView) kamus.findViewById(R.id.txtSearchResult)).getText().toString());
    }
}
