package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;

/**
 * A click goes to openAlbum. A long click shows the album menu for that view and position.
 */
final class AlbumItemListener implements ItemActionListener {
    private AlbumActivity activity;

    AlbumItemListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(View view, int pos) {
        AlbumActivity.openAlbum(activity, pos);
    }

    @Override
    final public void onItemLongClick(View view, int pos) {
        activity.showAlbumMenu(view, pos);
    }
}
