/*
 * Handles the result of removing an album from GalleryActivity. Success closes the activity,
 * failure logs the error and shows a long toast, and cancel and progress events are ignored.
 */
package com.lanrelor.ngallery.ui;

import android.util.Log;
import android.widget.Toast;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

final class RemoveAlbumCallback implements ActionCallback {

    private GalleryActivity activity;

    RemoveAlbumCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.finish();
    }

    @Override
    public final void onFailure(Object task, Object e) {
        // The failure detail must be a String here; any other type throws a ClassCastException.
        String error = (String) e;
        Log.e(GalleryActivity.logTag, "onActionFailed " + error);
        Toast.makeText(activity, "Remove album failed!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCancel(Object task) {

    }

    @Override
    public final void onProgress(Object task) {

    }
}
