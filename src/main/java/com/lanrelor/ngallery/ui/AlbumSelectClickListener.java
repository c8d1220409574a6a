package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.GalleryManager;

/**
 * Selects the default album from the gallery config, then collapses the action menu.
 */
final class AlbumSelectClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumSelectClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fabController.select(GalleryManager.getGalleryConfig().getDefaultAlbum());
        activity.actionsMenu.collapse();
    }
}
