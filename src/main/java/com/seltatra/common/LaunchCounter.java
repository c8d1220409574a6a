/*
 * Keeps the app launch count in the common preferences file and caches it in memory after the
 * first read; a value of -1 marks "not loaded yet".
 */
package com.seltatra.common;

import android.content.Context;
import android.support.annotation.NonNull;

public class LaunchCounter {
    private static SharedPrefs preferences;
    private static int launchCount = -1;

    public static SharedPrefs getPreferences() {
        if (preferences == null) {
            synchronized (LaunchCounter.class) {
                if (preferences == null) {
                    preferences = new SharedPrefs ("PREFERENCE_NAME_COMMON");
                }
            }
        }
        return preferences;
    }


    public static void incrementLaunchCount(@NonNull Context context) {
        // Example: a stored 3 loads into the cache, becomes 4, and is written back.
        launchCount = getLaunchCount(context) + 1;
        getPreferences().putInt(context, "PREFERENCE_KEY_LAUNCH_COUNT", launchCount);
    }

    public static int getLaunchCount(@NonNull Context context) {
        if (launchCount < 0) {
            // A missing key reads as 0, so a fresh install starts from 0.
            launchCount = getPreferences().getInt(context, "PREFERENCE_KEY_LAUNCH_COUNT");
        }
        return launchCount;
    }
}
