package com.obnenia.english;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, not the app's: on a device at the app's target SDK a text toast has a view,
 * which the app styles through getView(); Robolectric's toast has none, so this gives it one.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Made through ShadowToast, so getTextOfLatestToast still sees it.
        Toast toast = ShadowToast.makeText(context, text, duration);
        // A new TextView for each toast, so getView() never returns null for the app to style.
        toast.setView(new TextView(context));
        return toast;
    }
}
