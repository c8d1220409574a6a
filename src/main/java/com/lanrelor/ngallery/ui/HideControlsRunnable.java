package com.lanrelor.ngallery.ui;

final class HideControlsRunnable implements Runnable {
    private VideoPlayActivity activity;

    HideControlsRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        // Hides the seek overlay unless a new drag has started. 8 is View.GONE.
        if (activity.seekController == null) {
            activity.swipeControls.setVisibility(8);
        }
    }
}
