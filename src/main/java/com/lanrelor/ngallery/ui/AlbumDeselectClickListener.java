package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.GalleryManager;

/**
 * Deselects the default album from the gallery config, then collapses the action menu.
 */
final class AlbumDeselectClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumDeselectClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fabController.deselect(GalleryManager.getGalleryConfig().getDefaultAlbum());
        activity.actionsMenu.collapse();
    }
}
