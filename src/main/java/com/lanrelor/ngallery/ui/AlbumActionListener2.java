package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Shows the new album dialog, then collapses the actions menu.
 */
final class AlbumActionListener2 implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumActionListener2(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        AlbumActivity.showAddAlbumDialog(activity);
        activity.actionsMenu.collapse();
    }
}
