package com.lanrelor.ngallery.ui;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.lanrelor.ngallery.util.LogUtils;

final class VideoControllerVisibilityListener implements PlaybackControlView.VisibilityListener {
    private VideoPlayActivity activity;

    VideoControllerVisibilityListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onVisibilityChange(int visibility) {
        // 0 is View.VISIBLE. Any other value hides the toolbar with 4, View.INVISIBLE, which keeps
        // its space. controlsVisible mirrors this state.
        if (visibility == 0) {
            LogUtils.d(VideoPlayActivity.TAG, "controller visible");
            activity.toolbar.setVisibility(0);
            activity.controlsVisible = true;
            return;
        }
        LogUtils.d(VideoPlayActivity.TAG, "controller invisible");
        activity.toolbar.setVisibility(4);
        activity.controlsVisible = false;
    }
}
