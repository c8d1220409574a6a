/*
 * Deferred task that looks up the lock-switch menu item's view in MainActivity and shows the
 * first-launch tip on it, once the menu has been inflated.
 */
package com.seltatra.app.gallery;

import android.support.annotation.NonNull;
import android.view.View;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class ShowTipsRunnable implements Runnable {

    @NonNull
    private MainActivity activity;

    ShowTipsRunnable(@NonNull MainActivity context) {
        activity = context;
    }

    @Override
    public final void run() {
        View view = activity.findViewById(R.id.action_lock_switch);
        MainActivity.showTips(this.activity, view);
    }
}
