/*
 * Stand-in for androidx.emoji's BundledEmojiCompatConfig, which no package registry here serves:
 * the emoji font it would bundle can't be had. Plain stand-in, not the library's code.
 */
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    final Context mContext;

    /**
     * Loads no emoji font, unlike the library's config.
     */
    public BundledEmojiCompatConfig(Context context) {
        mContext = context;
    }
}
