/*
 * Adapts the new-album dialog's result for the album chooser: a created AlbumFolder becomes a File
 * of the same name under the gallery root dir, a failure forwards only its message, and a cancel
 * passes through with a null source.
 */
package com.lanrelor.ngallery.ui.dialog;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.model.AlbumFolder;

import java.io.File;

final class ChooseAlbumCallback implements ActionCallback {
    private ActionCallback callback;

    ChooseAlbumCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        AlbumFolder albumFolder = (AlbumFolder) result;
        callback.onSuccess(new File(GalleryManager.getGalleryConfig().getRootDir(), albumFolder.getName()));
    }

    @Override
    public void onFailure(Object src, Object extra) {
        String msg = (String) extra;
        callback.onFailure(null, msg);
    }

    @Override
    public void onCancel(Object src) {
        callback.onCancel(null);
    }

    @Override
    public void onProgress(Object progress) {

    }
}
