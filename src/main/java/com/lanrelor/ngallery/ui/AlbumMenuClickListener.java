/*
 * Handles the popup menu of one album: the delete and rename items each build a dialog action from
 * that album's path and show it with a callback that holds this listener.
 */
package com.lanrelor.ngallery.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.lanrelor.ngallery.ui.dialog.DeleteAlbumAction;
import com.lanrelor.ngallery.ui.dialog.RenameAlbumAction;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class AlbumMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final AlbumActivity activity;
    /**
     * Index into activity.albums; the delete and rename callbacks read it back through this
     * listener to find the album to change.
     */
    final int position;

    AlbumMenuClickListener(AlbumActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete_album:
                DeleteAlbumAction deleteAction = new DeleteAlbumAction(activity.albums.get(position).getPath());
                deleteAction.show(activity, new AlbumDeleteCallback(this));
                break;
            case R.id.menu_rename_album:
                RenameAlbumAction renameAction = new RenameAlbumAction(activity.albums.get(position).getPath());
                renameAction.show(activity, new AlbumRenameCallback(this));
                break;

        }
        // Returns true for every item, including ids matching neither case, so the click always
        // counts as handled.
        return true;
    }
}
