package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Runs the activity's onBlow action, then collapses the actions menu.
 */
final class AlbumActionListener2 implements View.OnClickListener {
    private AlbumActivity activity;

    AlbumActionListener2(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.onBlow();
        activity.actionsMenu.collapse();
    }
}
