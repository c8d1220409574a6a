/*
 * Renames an album by opening the shared name dialog, titled with and prefilled by the folder's
 * current name; the dialog's outcome goes to a RenameDialogCallback that runs the rename.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;

public final class RenameAlbumAction implements AlbumAction  {
    String path;

    public RenameAlbumAction(String path) {
        this.path = path;
    }

    @Override
    public void cancel(Context context) {

    }

    @Override
    public void show(Context context, ActionCallback callback) {
        File f = new File(path);
        ExportAlbumAction.showNewAlbumDialog(
                context,
                context.getString(R.string.rename_album_dialog_title, f.getName()),
                f.getName(),
                new RenameDialogCallback(this, callback));
    }
}
