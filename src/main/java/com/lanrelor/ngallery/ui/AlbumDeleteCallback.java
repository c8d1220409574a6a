/*
 * Handles the delete-album dialog's outcome for the album this menu listener was opened on; only
 * success does anything, while failure, cancel and progress are ignored.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

final class AlbumDeleteCallback implements ActionCallback {
    private AlbumMenuClickListener menuListener;

    AlbumDeleteCallback(AlbumMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onSuccess(Object result) {
        menuListener.activity.adapter.removeAt(menuListener.position);
        // Runs after removeAt so the empty view is updated against the shortened adapter.
        menuListener.activity.updateEmptyView();
    }

    @Override
    public void onFailure(Object src, Object extra) {

    }

    @Override
    public void onCancel(Object src) {

    }

    @Override
    public void onProgress(Object progress) {

    }
}
