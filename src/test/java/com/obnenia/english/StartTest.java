/*
 * Checks the app's launch path under Robolectric. The running application must be
 * EmojiCompatApplication, and the package's launcher intent must resolve to MainActivity. Setting
 * that activity up must end in a NullPointerException thrown from MainActivity.onCreate itself.
 */
package com.obnenia.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStopsAtThePackageGuard() {
        assertEquals(EmojiCompatApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.obnenia.english");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(MainActivity.class, launcher).setup());
        // Frame 0 of the trace is where the exception was raised. Checking it pins the throw to
        // onCreate rather than to a library method called from it, so moving the null access
        // elsewhere fails this test.
        assertEquals("onCreate", stop.getStackTrace()[0].getMethodName());
        assertEquals(MainActivity.class.getName(), stop.getStackTrace()[0].getClassName());
    }
}
