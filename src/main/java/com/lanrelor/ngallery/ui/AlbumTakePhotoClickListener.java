/*
 * The target is the gallery config's camera directory, read at click time, and the menu collapses
 * right after the camera is started.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.GalleryManager;

/**
 * Takes a photo into the main album, then collapses the action menu.
 */
final class AlbumTakePhotoClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumTakePhotoClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigator.startCameraForPhoto(GalleryManager.getGalleryConfig().getCameraDir());
        activity.actionsMenu.collapse();
    }
}
