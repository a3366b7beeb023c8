/*
 * Stand-in for androidx.emoji's EmojiCompat, which no package registry here serves. The bundled
 * emoji font can't be had, so this keeps the configuration the app starts it with and leaves emoji
 * to the system font. Plain stand-in, not the library's code.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;

    final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        // Replaces any earlier instance, whereas the library keeps the first.
        sInstance = new EmojiCompat(config);
        return sInstance;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
