package com.lanrelor.ngallery.ui;

import android.view.View;

final class HideControlsRunnable implements Runnable {
    private VideoPlayActivity activity;

    HideControlsRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        // Hides the seek overlay unless a new drag has started.
        if (activity.seekController == null) {
            activity.swipeControls.setVisibility(View.GONE);
        }
    }
}
