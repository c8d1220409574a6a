/*
 * Reads the broadcast's "reason" extra and pauses the shared video player only for the Home and
 * recent-apps reasons. Any other reason does nothing, and so does a missing extra.
 */
package com.lanrelor.ngallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.ngallery.player.VideoPlayerManager;

/**
 * Pauses video when Home or the recent apps close the system dialogs, as AudioNoisyReceiver does
 * when headphones are pulled. It is registered in GalleryManager.init.
 */
final class SystemDialogReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // Putting the constant first means a null reason simply fails the test instead of
        // throwing.
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            VideoPlayerManager.getInstance().pause();
        }
    }
}
