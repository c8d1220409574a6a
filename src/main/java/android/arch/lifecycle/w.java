package android.arch.lifecycle;

import android.util.Log;

import com.lanrelor.ngallery.util.MediaUtils;

/**
 * The app's log helper: debug (a), error (b) and info (c) lines through android.util.Log.
 */
public final class w {

    private static final String DEFAULT_TAG = "d0d";

    private w() {
    }

    public static String b(Class<?> clazz) {
        return MediaUtils.buildLogTag(clazz);
    }

    public static void a(String message) {
        Log.d(DEFAULT_TAG, message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void b(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String subTag, String message) {
        Log.i(tag, subTag + ": " + message);
    }
}
