/*
 * Bridges the name dialog and the rename task: a cancel is reported with the album's path, and a
 * confirmed name starts a RenameTask from that path on the thread pool, whose result
 * RenameTaskCallback forwards through the package-visible fields.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.os.AsyncTask;

import com.lanrelor.ngallery.task.RenameTask;

final class RenameDialogCallback implements NewAlbumListener {
    final RenameAlbumAction renameAction;
    final ActionCallback callback;

    RenameDialogCallback(RenameAlbumAction renameAction, ActionCallback callback) {
        this.renameAction = renameAction;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onCancel(renameAction.path);
    }

    @Override
    public void onConfirm(String newName) {
        new RenameTask(
                renameAction.path,
                newName,
                new RenameTaskCallback(this, newName)
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
