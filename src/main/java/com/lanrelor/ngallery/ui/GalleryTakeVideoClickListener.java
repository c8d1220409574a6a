/*
 * Reads currentDir when clicked and passes it to the navigator's video capture, so the recording
 * goes into the folder that is open.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Records a video into the current directory, then closes the floating menu.
 */
final class GalleryTakeVideoClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    GalleryTakeVideoClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.navigator.startCameraForVideo(activity.currentDir);
        activity.actionsMenu.collapse();//关闭浮动按钮
    }
}
