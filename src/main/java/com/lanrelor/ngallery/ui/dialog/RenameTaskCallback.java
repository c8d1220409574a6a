/*
 * Forwards the rename task's result to the dialog callback's ActionCallback: success carries the
 * name given at construction, and failure carries the album's original path with the exception.
 */
package com.lanrelor.ngallery.ui.dialog;

import com.lanrelor.ngallery.task.RenameCallback;

final class RenameTaskCallback implements RenameCallback {
    private RenameDialogCallback parent;
    private String name;


    RenameTaskCallback(RenameDialogCallback parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void onRenamed() {
        // Success carries the new absolute path that the name dialog resolved.
        this.parent.callback.onSuccess(this.name);
    }


    @Override
    public void onRenameFailed(Exception e) {
        this.parent.callback.onFailure(this.parent.renameAction.path, e);
    }
}
