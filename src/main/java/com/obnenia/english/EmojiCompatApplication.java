package com.obnenia.english;

import android.app.Application;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

/**
 //Setting up an EmojiCompat configuration consists of creating an EmojiCompat config and passing it to the init() method.
 Configuring EmojiCompat is the first step to using it in your apps to support rendering emoji.
 */

// إعداد تكوين EmojiCompat يتمثل في إنشاء تكوين EmojiCompat وتمريره إلى init () طريقة.

public class EmojiCompatApplication extends Application {
    private static final String TAG = "EmojiCompatApplication";
    private static final boolean USE_BUNDLED_EMOJI = true;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once at app start with the bundled emoji font, before any screen draws text, so
        // emoji render without a downloaded font.
        EmojiCompat.init(new BundledEmojiCompatConfig(getApplicationContext()));
    }
}
