/*
 * Shows the activity's progress display while an edit action runs and hides it on every outcome;
 * success then confirms the edit, failure cancels it, and a user cancel only hides the progress.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

final class EditStateCallback implements ActionCallback {
    private EditBaseActivity activity;

    EditStateCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgress();
        activity.onConfirmEdit();
    }

    @Override
    public void onFailure(Object src, Object extra) {
        activity.hideProgress();
        activity.onCancelEdit();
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
