/*
 * Starts the export after the user confirms: it reports progress first, cancels any earlier export
 * task that has not finished, then runs a new ExportTask over the action's files on the thread
 * pool and closes the dialog.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.lanrelor.ngallery.task.ExportTask;
import com.lanrelor.ngallery.task.TaskParams;

import java.io.File;

final class ExportConfirmListener implements DialogInterface.OnClickListener {
    private ExportAlbumAction action;
    private ActionCallback callback;
    private Context context;

    ExportConfirmListener(ExportAlbumAction action, ActionCallback callback, Context context) {
        this.action = action;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onProgress(action.files);
        if (action.task != null) {
            // A finished task needs no cancel; any other status, pending or running, is
            // interrupted with cancel(true).
            if (action.task.getStatus() != AsyncTask.Status.FINISHED) {
                action.task.cancel(true);
            }
        }
        action.task = new ExportTask(context, new ExportResultCallback(action, context, callback));
        TaskParams params = new TaskParams();
        File destDir = new File(action.exportPath);
        // deleteSource is always true for this export.
        params.deleteSource = true;
        params.files = action.files;
        params.destDir = destDir;
        action.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        dialog.dismiss();
    }
}
