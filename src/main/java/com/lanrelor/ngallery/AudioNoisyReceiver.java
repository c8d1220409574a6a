/*
 * Pauses the shared video player on any intent it gets; GalleryManager.init registers it for the
 * audio-becoming-noisy broadcast.
 */
package com.lanrelor.ngallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.ngallery.player.VideoPlayerManager;

final class AudioNoisyReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        VideoPlayerManager.getInstance().pause();
    }
}
