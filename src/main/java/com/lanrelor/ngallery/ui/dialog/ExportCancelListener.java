/*
 * Handles the export dialog's cancel button: it dismisses the dialog and reports a cancel to the
 * caller with the action's file list as the source.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class ExportCancelListener implements DialogInterface.OnClickListener {
    private ExportAlbumAction action;
    private ActionCallback callback;

    ExportCancelListener(ExportAlbumAction action, ActionCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onCancel(action.files);
    }
}
