/*
 * Handles the result of renaming an album. Success passes the new name to
 * GalleryActivity.updateCurrentDir, failure logs the exception with its stack trace and shows a
 * long toast, and cancel and progress events are ignored.
 */
package com.lanrelor.ngallery.ui;

import android.util.Log;
import android.widget.Toast;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

final class RenameAlbumCallback implements ActionCallback {

    private GalleryActivity activity;

    RenameAlbumCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be the new name as a String, and on failure e must be an Exception.
        String newName = (String) result;
        GalleryActivity.updateCurrentDir(activity, newName);
    }

    @Override
    public final void onFailure(Object task, Object e) {
        Exception exception = (Exception) e;
        Log.e(GalleryActivity.logTag, "onActionFailed ", exception);
        Toast.makeText(activity, "Rename album failed!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCancel(Object task) {

    }

    @Override
    public final void onProgress(Object task) {

    }
}
