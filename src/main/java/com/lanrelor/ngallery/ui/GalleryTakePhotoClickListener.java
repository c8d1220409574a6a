/*
 * Reads the gallery's current directory at click time and starts the camera through the navigator,
 * so the photo is hidden into the folder being viewed.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Takes a photo into the current directory, then closes the floating menu.
 */
final class GalleryTakePhotoClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    GalleryTakePhotoClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.navigator.startCameraForPhoto(activity.currentDir);
        activity.actionsMenu.collapse();
    }
}
