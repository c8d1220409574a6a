/*
 * Reads the camera directory from the gallery config on each click and hands it to the navigator's
 * video capture. The menu collapses right after the camera is started.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.GalleryManager;

/**
 * Takes a video into the main album, then collapses the action menu.
 */
final class AlbumTakeVideoClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumTakeVideoClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigator.startCameraForVideo(GalleryManager.getGalleryConfig().getCameraDir());
        activity.actionsMenu.collapse();
    }
}
