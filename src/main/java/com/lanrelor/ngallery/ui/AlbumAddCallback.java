/*
 * Receives the outcome of an album-creation action. onSuccess casts the result to AlbumFolder and
 * rebuilds the list, and onFailure shows the extra as a long toast. Cancel and progress are
 * ignored. It holds the activity only to read albums and to post the change.
 */
package com.lanrelor.ngallery.ui;

import android.widget.Toast;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.ui.dialog.ActionCallback;
import com.lanrelor.ngallery.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a newly created folder to the album list, sorts it and passes the result to patchAlbumsChange.
 */
final class AlbumAddCallback implements ActionCallback {
    private AlbumActivity activity;

    AlbumAddCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onSuccess(Object result) {
        // The cast assumes a successful result is always an AlbumFolder.
        AlbumFolder newFolder = (AlbumFolder) result;
        // Copied so activity.albums stays unchanged as the old list until patchAlbumsChange runs.
        ArrayList newFolders = new ArrayList(activity.albums);
        newFolders.add(newFolder);
        List sortedAlbums = MediaUtils.sortAlbums(newFolders);
        AlbumActivity.patchAlbumsChange(activity, sortedAlbums);
    }

    @Override
    final public void onFailure(Object src, Object extra) {
        // The failure extra is cast to String and shown as the message.
        Toast.makeText(activity, (String) extra, Toast.LENGTH_LONG).show();
    }

    @Override
    final public void onCancel(Object src) {}

    @Override
    final public void onProgress(Object progress) {}
}
