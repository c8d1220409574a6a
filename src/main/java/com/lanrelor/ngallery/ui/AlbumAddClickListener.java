/*
 * Holds the activity so the click can open its new-album dialog through the static helper and then
 * close the floating actions menu.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Shows the new album dialog, then collapses the actions menu.
 */
final class AlbumAddClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumAddClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        AlbumActivity.showAddAlbumDialog(activity);
        activity.actionsMenu.collapse();
    }
}
