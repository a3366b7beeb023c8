/*
 * Robolectric tests of the NoNetwork and NoNetworkChat gates. With a connection each gate closes
 * itself, and NoNetwork then opens Web_View on the problem page. Without one each gate stays open,
 * and its but1 button restarts the same gate.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * A null active network makes the connectivity shadow report no connection for the rest of the
     * test.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The screen closes itself from a thread of its own: wait for it. */
    static void awaitFinish(Activity gate) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about five seconds, then fails if the screen
        // is still open.
        for (int wait = 0; wait < 500 && !gate.isFinishing(); wait++) {
            Thread.sleep(10); // real time: Robolectric's clock stands still
        }
        assertTrue(gate.isFinishing());
    }

    @Test
    public void onlineTheGateOpensTheProblemPage() throws InterruptedException {
        // Without offline(), Robolectric reports an active network, so the gate takes its online
        // path.
        NoNetwork gate = Robolectric.buildActivity(NoNetwork.class).setup().get();
        awaitFinish(gate);
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(Web_View.class.getName(), next.getComponent().getClassName());

        // The started intent is handed to Web_View to check what it loads and how its WebView is
        // set up.
        Web_View page = Robolectric.buildActivity(Web_View.class, next).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        assertEquals(page.getString(R.string.problem_url), web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof InsideWebViewClient);
        assertTrue(((WebView) page.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void offlineTheGateOffersARetry() {
        offline();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(NoNetwork.class, NoNetworkChat.class)) {
            Activity gate = Robolectric.buildActivity(screen).setup().get();
            assertFalse(gate.isFinishing());
            // Retry finishes this gate and starts a new one of the same class, so the check runs
            // again.
            gate.findViewById(R.id.but1).performClick();
            assertTrue(gate.isFinishing());
            assertEquals(screen.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void onlineTheChatGateGoesBack() throws InterruptedException {
        NoNetworkChat gate = Robolectric.buildActivity(NoNetworkChat.class).setup().get();
        awaitFinish(gate);
        // The chat gate only finishes and starts nothing.
        assertEquals(null, shadowOf(gate).getNextStartedActivity());
    }
}
