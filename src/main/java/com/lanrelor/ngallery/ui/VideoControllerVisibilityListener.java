/*
 * Ties the toolbar to the playback controller, so the toolbar appears and disappears together with
 * the controller each time the controller's visibility changes.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.lanrelor.ngallery.util.LogUtils;

final class VideoControllerVisibilityListener implements PlaybackControlView.VisibilityListener {
    private VideoPlayActivity activity;

    VideoControllerVisibilityListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onVisibilityChange(int visibility) {
        // Any value other than VISIBLE hides the toolbar with INVISIBLE, which keeps its space.
        // controlsVisible mirrors this state.
        if (visibility == View.VISIBLE) {
            LogUtils.d(VideoPlayActivity.TAG, "controller visible");
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.controlsVisible = true;
            // Returning here keeps the hiding steps below for non-VISIBLE values only, so a shown
            // controller never leaves the toolbar hidden.
            return;
        }
        LogUtils.d(VideoPlayActivity.TAG, "controller invisible");
        activity.toolbar.setVisibility(View.INVISIBLE);
        activity.controlsVisible = false;
    }
}
