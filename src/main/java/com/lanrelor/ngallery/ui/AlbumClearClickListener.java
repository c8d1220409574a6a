package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Clears the controller's selection, then closes the action menu.
 */
final class AlbumClearClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumClearClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes null rather than a specific album.
        activity.fabController.clear(null);
        activity.actionsMenu.collapse();
    }
}
