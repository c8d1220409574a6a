/*
 * When the export task reports its result, shows a success dialog naming the file count and the
 * export path; its confirm button passes the task's data on to the caller's callback.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.lanrelor.ngallery.task.ExportCallback;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.ArrayList;

final class ExportResultCallback implements ExportCallback {
    private ExportAlbumAction action;
    private Context context;
    private ActionCallback callback;

    ExportResultCallback(ExportAlbumAction action, Context context, ActionCallback callback) {
        this.action = action;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onExported(ArrayList data) {
        // The count is the size of the requested file list, not of the returned data.
        // setCancelable(false) blocks back and outside taps, so onSuccess is reached only through
        // the confirm button.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_export_success)
                .setMessage(context.getString(R.string.dialog_content_export_success, action.files.size(), action.exportPath))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new ExportSuccessListener(callback, data))
                .create();
        MediaUtils.tintDialogButtons(context, dialog);
        dialog.show();
    }
}
