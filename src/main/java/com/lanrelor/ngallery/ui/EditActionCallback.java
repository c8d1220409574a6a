/*
 * Turns an edit dialog's outcome into activity calls: success saves the edit through onSaveEdit
 * and failure dismisses it through onDismissEdit, while cancel and progress change nothing.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

final class EditActionCallback implements ActionCallback {
    private EditBaseActivity activity;

    EditActionCallback(EditBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.onSaveEdit();
    }

    @Override
    public void onFailure(Object src, Object extra) {
        activity.onDismissEdit();
    }

    @Override
    public void onCancel(Object src) {

    }

    @Override
    public void onProgress(Object progress) {

    }
}
