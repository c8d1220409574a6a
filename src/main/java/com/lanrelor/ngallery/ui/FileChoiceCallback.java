/*
 * Holds the files picked for import until a destination is chosen. On success it casts the result
 * to a File and passes both to ImportMainActivity.startImport. Failure, cancel and progress do
 * nothing.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

import java.io.File;
import java.util.ArrayList;

final class FileChoiceCallback implements ActionCallback {
    private ArrayList chosenFiles;
    private ImportMainActivity activity;

    FileChoiceCallback(ImportMainActivity activity, ArrayList chosenFiles) {
        this.activity = activity;
        this.chosenFiles = chosenFiles;
    }

    @Override
    final public void onSuccess(Object result) {
        // The result must be a File or the cast throws ClassCastException.
        activity.startImport(chosenFiles, (File) result);
    }

    @Override
    final public void onFailure(Object src, Object extra) {}

    @Override
    final public void onCancel(Object src) {}

    @Override
    final public void onProgress(Object progress) {}
}
