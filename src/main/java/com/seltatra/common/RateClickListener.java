/*
 * "Rate" button handler that dismisses the dialog and opens this app's store listing, using the
 * package name as the id. It tries an https Play Store link first.
 */
package com.seltatra.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

final class RateClickListener implements DialogInterface.OnClickListener {

    private Activity activity;

    RateClickListener(@NonNull Activity context) {
        activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        Context context = activity;

        String sPackageName = null;
        try {
            sPackageName = context.getPackageName();
            try {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + sPackageName);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse("market://details?id=" + sPackageName);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (Exception ignored) {
        }
    }
}
