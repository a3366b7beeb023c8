/*
 * Drives the Hikayet story screen through Robolectric and reads its effects from shadows: the URL
 * last loaded into its WebView, toasts, dialogs and the activities it started. The tests cover
 * first and later launches, the navigation drawer, the timer options and the help, mail and
 * problem menu entries. Menu and drawer handlers are called directly with fake items, so only each
 * item's id reaches the screen.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.provider.AlarmClock;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    private static String page(Hikayet hikayet) {
        return shadowOf((WebView) hikayet.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void firstRunShowsThePicturePageLaterOnesTheFirstStory() {
        Hikayet first = Robolectric.buildActivity(Hikayet.class).setup().get();
        assertEquals("file:///android_asset/Hikayet/img.html", page(first));
        assertEquals("أختر من القائمة", ShadowToast.getTextOfLatestToast());
        // A second build within the same test no longer counts as a first run, so state left
        // behind by the first build decides which page loads.
        Hikayet later = Robolectric.buildActivity(Hikayet.class).setup().get();
        assertEquals("file:///android_asset/Hikayet/Adem.html", page(later));
    }

    @Test
    public void theDrawerPicksAStorySharesAndCloses() {
        Hikayet hikayet = Robolectric.buildActivity(Hikayet.class).setup().get();
        hikayet.onNavigationItemSelected(new RoboMenuItem(R.id.KralVeVezir));
        assertEquals("file:///android_asset/Hikayet/KralVeVezir.html", page(hikayet));
        hikayet.onNavigationItemSelected(new RoboMenuItem(R.id.nav_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(hikayet).getNextStartedActivity().getAction());
        hikayet.onNavigationItemSelected(new RoboMenuItem(R.id.Home));
        // Home in the drawer finishes the activity instead of starting another one.
        assertEquals(true, hikayet.isFinishing());
    }

    @Test
    public void timersStartOnlyWhenSomethingHandlesThem() {
        Hikayet hikayet = Robolectric.buildActivity(Hikayet.class).setup().get();
        hikayet.onOptionsItemSelected(new RoboMenuItem(R.id.alarm30));
        // No installed app handles the timer intent yet, so choosing a timer starts nothing.
        assertNull(shadowOf(hikayet).getNextStartedActivity());

        // Registers a made-up clock activity with an ACTION_SET_TIMER filter. The filter needs the
        // DEFAULT category because implicit activity resolution requires it; with it, the next
        // timer choice finds a handler.
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Timer");
        shadowOf(hikayet.getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter timers = new IntentFilter(AlarmClock.ACTION_SET_TIMER);
        timers.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(hikayet.getPackageManager()).addIntentFilterForActivity(clock, timers);
        hikayet.onOptionsItemSelected(new RoboMenuItem(R.id.alarm45));
        Intent timer = shadowOf(hikayet).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_TIMER, timer.getAction());
        // The alarm45 choice asks for 45 minutes, sent in seconds: 45 × 60 = 2700.
        assertEquals(2700, timer.getIntExtra(AlarmClock.EXTRA_LENGTH, 0));
    }

    @Test
    public void theMenuHelpsMailsAndReportsAProblem() {
        Hikayet hikayet = Robolectric.buildActivity(Hikayet.class).setup().get();
        hikayet.onOptionsItemSelected(new RoboMenuItem(R.id.Home));
        // The Home options item shows a dialog rather than leaving the screen, and the dialog's
        // message view holds the help string.
        TextView help = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(hikayet.getString(R.string.msg_hikayet), help.getText().toString());
        hikayet.onOptionsItemSelected(new RoboMenuItem(R.id.nav_send));
        assertEquals("mailto", shadowOf(hikayet).getNextStartedActivity().getData().getScheme());
        hikayet.onOptionsItemSelected(new RoboMenuItem(R.id.promlam));
        // The problem entry goes to NoNetwork here, unlike Tools, which picks its target by
        // connectivity.
        assertEquals(NoNetwork.class.getName(), shadowOf(hikayet).getNextStartedActivity().getComponent().getClassName());
    }
}
