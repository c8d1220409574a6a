package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Takes a photo into the current directory, then closes the floating menu.
 */
final class HideOptionClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    HideOptionClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.albumObserver.startCameraForPhoto(activity.currentDir);
        activity.actionsMenu.collapse();
    }
}
