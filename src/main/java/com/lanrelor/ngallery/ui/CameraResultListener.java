/*
 * Returns encrypted captures to the caller: the file list is put into the activity's own launch
 * intent under EXTRA_RETURN_ALBUMFILES, set as an OK result, and the activity finishes.
 */
package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.task.EncryptCallback;

import java.util.ArrayList;
import java.util.List;

final class CameraResultListener implements EncryptCallback {
    private CameraActivity activity;

    CameraResultListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEncrypted(List albumFiles) {
        Intent data = activity.getIntent().putParcelableArrayListExtra("EXTRA_RETURN_ALBUMFILES", (ArrayList<AlbumFile>) albumFiles);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
