/*
 * Delayed task that clears MainActivity's back-press flag, closing the double-press exit window.
 */
package com.seltatra.app.gallery;

import android.support.annotation.NonNull;

final class ResetBackPressRunnable implements Runnable {

    @NonNull
    private MainActivity activity;

    ResetBackPressRunnable(@NonNull MainActivity context) {
        activity = context;
    }

    @Override
    public final void run() {
        MainActivity.resetBackPressed(activity);
    }
}
