/*
 * Click handler for the album screen's import action. It dereferences the activity's navigator and
 * actionsMenu, so both must be set before any click.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Starts the import screen with no album, then closes the action menu.
 */
final class AlbumImportClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumImportClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes null rather than a specific album.
        activity.navigator.startImport(null);
        activity.actionsMenu.collapse();
    }
}
