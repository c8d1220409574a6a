/*
 * Applies a finished album rename to the album list: it builds a new AlbumFolder from the returned
 * path, carrying over the old album's files, puts it at the menu's position in a copy of the list,
 * sorts that copy and hands it to patchAlbumsChange. Failures are logged and shown to the user as
 * a long toast.
 */
package com.lanrelor.ngallery.ui;

import android.util.Log;
import android.widget.Toast;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.ui.dialog.ActionCallback;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AlbumRenameCallback implements ActionCallback {
    private AlbumMenuClickListener menuListener;

    AlbumRenameCallback(AlbumMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String; a path such as /root/Trips gives the album name Trips
        // through File.getName.
        String newPath = (String) result;
        AlbumFolder oldAlbum = menuListener.activity.albums.get(menuListener.position);
        File f = new File(newPath);
        AlbumFolder newAlbum = new AlbumFolder();
        newAlbum.setPath(newPath);
        newAlbum.setName(f.getName());
        newAlbum.addFiles(oldAlbum.getFiles());
        // Works on a copy so activity.albums is only replaced through patchAlbumsChange, never
        // changed in place.
        List<AlbumFolder> copy = new ArrayList<>(menuListener.activity.albums);
        copy.set(menuListener.position, newAlbum);
        List<AlbumFolder> newData = MediaUtils.sortAlbums(copy);
        AlbumActivity.patchAlbumsChange(menuListener.activity, newData);
    }

    @Override
    public void onFailure(Object src, Object extra) {
        // src is the album's old path and extra the exception, as RenameTaskCallback reports a
        // failed rename.
        String path = (String) src;
        Exception e = (Exception) extra;
        Log.e(AlbumActivity.TAG, "onActionFailed", e);
        Toast.makeText(menuListener.activity, "Rename " + path + " Failed!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(Object src) {

    }

    @Override
    public void onProgress(Object progress) {

    }
}
