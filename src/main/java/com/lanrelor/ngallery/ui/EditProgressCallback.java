/*
 * Ties an edit action to the activity's progress display: progress shows it, and success, failure
 * and cancel each hide it.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

final class EditProgressCallback implements ActionCallback {
    private EditBaseActivity activity;

    EditProgressCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgress();
        // Only success commits the edit, and only after the progress display is hidden.
        activity.onCommitEdit();
    }

    @Override
    public void onFailure(Object src, Object extra) {
        activity.hideProgress();
    }

    @Override
    public void onCancel(Object src) {
        activity.hideProgress();
    }

    @Override
    public void onProgress(Object progress) {
        activity.showProgress();
    }
}
