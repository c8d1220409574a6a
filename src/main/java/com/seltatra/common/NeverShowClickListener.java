/*
 * "Never" button handler. It dismisses the dialog and stores the never-show flag as true in the
 * common preferences file, where SharedPrefs.isNeverShowRateUs reads it to suppress the automatic
 * prompt.
 */
package com.seltatra.common;

import android.app.Activity;
import android.content.DialogInterface;

final class NeverShowClickListener implements DialogInterface.OnClickListener {

    private Activity activity;

    NeverShowClickListener(Activity context) {
        activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        LaunchCounter.getPreferences().getSharedPrefs(activity).edit().putBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", true).apply();
    }


}
