/*
 * Static wrappers over android.util.Log. Only the one-argument d falls back to the fixed default
 * tag; every other method takes a tag.
 */
package com.lanrelor.ngallery.util;

import android.util.Log;

/**
 * The app's log helper: debug (d), error (e) and info (i) lines through android.util.Log.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "d0d";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(DEFAULT_TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void i(String tag, String subTag, String message) {
        // The sub tag goes in front of the message: i("Album", "load", "done") logs "load: done"
        // under tag Album.
        Log.i(tag, subTag + ": " + message);
    }
}
