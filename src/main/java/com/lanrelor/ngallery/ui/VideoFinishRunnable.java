/*
 * Closes VideoPlayActivity with no exit animation; overridePendingTransition(0, 0) right after
 * finish turns off the transition.
 */
package com.lanrelor.ngallery.ui;

final class VideoFinishRunnable implements Runnable {
    private VideoPlayActivity activity;

    VideoFinishRunnable(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    final public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
