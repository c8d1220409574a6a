/*
 * Reports a dialog button click as a cancel to the wrapped ActionCallback, always with a null
 * source.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private ActionCallback callback;

    CancelClickListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel(null);
    }
}
