/*
 * Exercises the Tools screen's buttons and the speech settings through Robolectric shadows. The
 * first test clicks each tool in turn, checking the dialog, started activity or toast that
 * results. Partway through it removes the network and then turns on activity resolution checks, to
 * reach the offline and no-app branches. The second test shows that seek-bar values saved by
 * SettingsActivity reach a paused Kamus text-to-speech engine when Kamus resumes.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Class name of the next activity the screen started; this throws NullPointerException if the
     * screen started none.
     */
    private static String next(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theToolsOpenAboutSettingsAndTheProblemPageWhenOnline() {
        Tools tools = Robolectric.buildActivity(Tools.class).setup().get();
        tools.findViewById(R.id.tools_about).performClick();
        assertEquals(tools.getString(R.string.myTextObnenia),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tools.findViewById(R.id.tools_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), next(tools));
        tools.findViewById(R.id.tools_problem).performClick();
        assertEquals(Web_View.class.getName(), next(tools));

        // With a null active network the problem button starts nothing, whereas online it opened
        // Web_View.
        shadowOf((ConnectivityManager) tools.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tools.findViewById(R.id.tools_problem).performClick();
        assertEquals(null, shadowOf(tools).getNextStartedActivity());
        tools.findViewById(R.id.tools_mail).performClick();
        assertEquals("mailto", shadowOf(tools).getNextStartedActivity().getData().getScheme());
        tools.findViewById(R.id.tools_facebook).performClick();
        assertEquals("https", shadowOf(tools).getNextStartedActivity().getData().getScheme());

        // Robolectric now makes startActivity throw when no activity resolves the intent, and the
        // screen answers that with the no_app toast.
        shadowOf(tools.getApplication()).checkActivities(true); // no installed app opens the link
        tools.findViewById(R.id.tools_apps).performClick();
        assertEquals(tools.getString(R.string.no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpeechSettingIsTheOneASpeakingScreenAppliesOnResume() {
        ActivityController<Kamus> kamus = Robolectric.buildActivity(Kamus.class).setup();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Pausing first means the later resume is the step that must pick up the new settings.
        kamus.pause();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((SeekBar) settings.findViewById(R.id.seekBarRate)).setProgress(7);
        ((SeekBar) settings.findViewById(R.id.seekBarPitch)).setProgress(1);
        SharedPreferences prefs = settings.getSharedPreferences("nameEekBar", Context.MODE_PRIVATE);
        assertEquals(7, prefs.getInt("keySeekBar", 0));
        // Pitch progress 1 is saved as 0.5, while rate progress 7 is saved as the raw step.
        assertEquals(0.5f, prefs.getFloat("keyPitch", 1.0f), 0);

        kamus.resume();
        // TextToSpeech.setSpeechRate and setPitch store their values times 100 in mParams, so 200
        // is rate 2.0 and 50 is the saved pitch 0.5.
        Bundle params = ReflectionHelpers.getField(speech, "mParams");
        assertEquals(200, params.getInt("rate"));
        assertEquals(50, params.getInt("pitch"));

        settings.findViewById(R.id.button_tts).performClick();
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
    }
}
