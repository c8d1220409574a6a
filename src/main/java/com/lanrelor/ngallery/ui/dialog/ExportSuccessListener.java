/*
 * Closes the export success dialog, then reports success to the caller with the file list the
 * export task returned.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

import com.lanrelor.ngallery.model.AlbumFile;

import java.util.ArrayList;

final class ExportSuccessListener implements DialogInterface.OnClickListener {
    private ActionCallback callback;
    private ArrayList<AlbumFile> files;

    ExportSuccessListener(ActionCallback callback, ArrayList<AlbumFile> files) {
        this.callback = callback;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onSuccess(files);
    }
}
