/*
 * Sends a tap on a gallery grid cell to the preview at that position, and a long press to the
 * editor at that position, both on the owning GalleryActivity.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;

final class AlbumItemClickListener implements ItemActionListener {

    private GalleryActivity activity;

    AlbumItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int position) {
        GalleryActivity.openPreview(activity, position);
    }

    @Override
    public final void onItemLongClick(View v, int position) {
        activity.openEditor(position);
    }
}
