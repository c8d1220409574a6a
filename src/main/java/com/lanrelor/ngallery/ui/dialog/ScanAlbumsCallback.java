/*
 * Receives the scan started by ChooseAlbumAction.show: a cancelled scan becomes a failure with the
 * message Scan failed, and a result is turned into Files in the same order and passed to
 * showAlbumChooser.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.task.ScanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ScanAlbumsCallback implements ScanListener {
    private ChooseAlbumAction action;
    private Context context;
    private ActionCallback callback;

    ScanAlbumsCallback(ChooseAlbumAction action, Context context, ActionCallback callback) {
        this.action = action;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onScanCancelled() {
        callback.onFailure(null, "Scan failed");
    }

    @Override
    public void onScanResult(final List mediaFolders) {
        List<File> folders = new ArrayList<>();
        // Elements of the raw list are cast to AlbumFolder; any other type fails here with a
        // ClassCastException.
        for (AlbumFolder mediaFolder : (List<AlbumFolder>) mediaFolders) {
            folders.add(mediaFolder.toFile());
        }
        action.showAlbumChooser(context, folders, callback);
    }
}
