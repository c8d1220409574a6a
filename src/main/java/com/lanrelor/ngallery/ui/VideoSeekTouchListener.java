/*
 * Turns touches on the video surface into either a tap or a seek swipe. A move of more than 10
 * pixels from the recorded x creates a SeekController on the activity, and later moves update it.
 * Lifting the finger then seeks the player and schedules the overlay hide; lifting without a swipe
 * toggles the player controls.
 */
package com.lanrelor.ngallery.ui;

import android.view.MotionEvent;
import android.view.View;

final class VideoSeekTouchListener implements View.OnTouchListener {
    private float lastX;
    private VideoPlayActivity activity;

    VideoSeekTouchListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
        lastX = -1.0f;
    }

    @Override
    final public boolean onTouch(View v, MotionEvent event) {
        // Raw screen x, so the value does not depend on the view's own position.
        float x = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to storing x, so the move threshold is measured from the
                // touch-down point.
                break;
            case MotionEvent.ACTION_UP:
                if (activity.seekController != null) {
                    SeekController seekCtrl = activity.seekController;
                    long newPosition = seekCtrl.computeSeekPosition(x);
                    seekCtrl.activity.playerView.getPlayer().seekTo(newPosition);
                    // The overlay hides 3000 ms after the finger lifts unless another swipe starts
                    // first.
                    seekCtrl.activity.swipeControls.postDelayed(seekCtrl.activity.seekControlsRunnable, 3000);
                    activity.seekController = null;
                } else {
                    VideoPlayActivity.togglePlayerControls(activity);
                }
                // Stored as lastX, so no old position carries into the next gesture.
                x = -1.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.seekController == null) {
                    // Start seeking only after a horizontal move of more than 10 pixels.
                    if (!(Math.abs(x - lastX) > 10.0f)) {
                        return true;
                    }

                    // The controller starts from the down point, not the current x, so the pixels
                    // already moved count toward the seek.
                    activity.seekController = new SeekController(activity, lastX);
                }
                activity.seekController.computeSeekPosition(x);
                return true;
            default:
                return true;
        }
        lastX = x;
        return true;
    }
}
