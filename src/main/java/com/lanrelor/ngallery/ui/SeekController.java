/*
 * Tracks one horizontal seek swipe on VideoPlayActivity. The constructor records the player's
 * duration and current position, shows the seek overlay with the total time and cancels any
 * pending hide of it. computeSeekPosition is then called with each new finger x; it updates the
 * forward or rewind icon and the target time label and returns the clamped target, while the
 * caller does the actual seek.
 */
package com.lanrelor.ngallery.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.lanrelor.ngallery.util.DisplayUtils;

final class SeekController {
    private long duration;
    private float lastX;
    private float startX;
    private int screenSize;
    private long startPosition;
    final VideoPlayActivity activity;

    SeekController(VideoPlayActivity videoPlayActivity, float x) {
        activity = videoPlayActivity;
        lastX = x;
        startX = x;
        duration = videoPlayActivity.playerController.getDuration();
        startPosition = videoPlayActivity.playerController.getCurrentPosition();
        videoPlayActivity.seekTotalText.setText(VideoPlayActivity.formatDuration(duration));
        // Removing the pending hide runnable keeps a previous swipe's delayed hide from closing
        // this overlay.
        videoPlayActivity.swipeControls.removeCallbacks(videoPlayActivity.seekControlsRunnable);
        videoPlayActivity.swipeControls.setVisibility(View.VISIBLE);
        // Portrait uses the screen width as the swipe span. Any other orientation uses the height.
        screenSize = videoPlayActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? DisplayUtils.getScreenWidth(videoPlayActivity) : DisplayUtils.getScreenHeight(videoPlayActivity);
    }

    final long computeSeekPosition(float currentX) {
        // diff, measured from the previous call, only picks the icon; distance, measured from the
        // swipe start, sets the position.
        float diff = currentX - lastX;
        float distance = currentX - startX;
        // A zero diff leaves both icons as they were.
        if (diff > 0) {
            activity.fastForwardIcon.setVisibility(View.VISIBLE);
            activity.fastRewindIcon.setVisibility(View.INVISIBLE);
        } else if (diff < 0) {
            activity.fastRewindIcon.setVisibility(View.VISIBLE);
            activity.fastForwardIcon.setVisibility(View.INVISIBLE);
        }
        // A swipe across the whole screen size seeks by one minute.
        long seekToPosition = startPosition + (long) (distance / screenSize * 60000.0f);
        // The target is clamped to the range 0 to duration.
        if (seekToPosition > duration) {
            seekToPosition = duration;
        } else if (seekToPosition < 0) {
            seekToPosition = 0;
        }
        activity.seekToText.setText(VideoPlayActivity.formatDuration(seekToPosition));
        lastX = currentX;
        return seekToPosition;
    }
}
