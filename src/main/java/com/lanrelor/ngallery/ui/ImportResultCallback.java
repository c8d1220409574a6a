/*
 * When encryption ends, hides the progress indicator, returns the encrypted files as an OK result
 * under EXTRA_RETURN_ALBUMFILES and closes the import activity.
 */
package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.ngallery.task.EncryptCallback;

import java.util.ArrayList;
import java.util.List;

final class  ImportResultCallback implements EncryptCallback{
    private ImportMainActivity activity;

    ImportResultCallback(ImportMainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onEncrypted(List albumFiles) {
        activity.hideProgress();
        // The launching intent is reused, so its original extras go back with the result.
        Intent intent = activity.getIntent();
        // albumFiles must be an ArrayList, or this cast throws.
        intent.putParcelableArrayListExtra("EXTRA_RETURN_ALBUMFILES", (ArrayList) albumFiles);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
