/*
 * Collapses the activity's floating actions menu whenever the view this listener is attached to is
 * clicked.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

final class AlbumFabClickListener implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumFabClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionsMenu.collapse();
    }
}
