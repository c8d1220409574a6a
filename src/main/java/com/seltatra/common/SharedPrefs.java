/*
 * Thin wrapper over a named, private SharedPreferences file, plus the rate-us dialog helpers. The
 * instance from LaunchCounter.getPreferences owns the common file, which holds both the launch
 * count and the never-show flag. showRateUsDialog wires the later button, the optional never
 * button and the rate button to DismissClickListener, NeverShowClickListener and
 * RateClickListener.
 */
package com.seltatra.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.view.View;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

public final class SharedPrefs {

    private String name;

    public SharedPrefs(String name) {
        this.name = name;
    }

    public static void showRateUsDialog(Activity context, String appName, boolean isShowNeverButton) {

        View messageView = context.getLayoutInflater().inflate(R.layout.layout_rate_us_dialog_mesg_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Icon resource 0 means the dialog shows no icon.
        builder.setIcon(0);
        builder.setTitle(context.getString(R.string.rate_us_dialog_head_text, appName));
        builder.setView(messageView);
        builder.setNegativeButton(R.string.rate_us_dialog_later, new DismissClickListener());
        // The neutral button appears only for the automatic prompt from MainActivity.onCreate.
        if (isShowNeverButton)
            builder.setNeutralButton(R.string.rate_us_dialog_never, new NeverShowClickListener(context));
        builder.setPositiveButton(R.string.rate_us_dialog_yes, new RateClickListener(context));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static boolean isNeverShowRateUs(Context context) {
        return LaunchCounter.getPreferences().getSharedPrefs(context).getBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", false);
    }

    final SharedPreferences getSharedPrefs(@NonNull Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final int getInt(@NonNull Context context, @NonNull String key) {
        SharedPreferences prefs = getSharedPrefs(context);
        // Keys that are absent read as 0.
        return prefs.getInt(key, 0);
    }


    public final void putInt(@NonNull Context context, @NonNull String key, int value) {
        // apply writes asynchronously, so this call returns before the value reaches disk.
        getSharedPrefs(context).edit()
                .putInt(key, value).apply();
    }
}
