package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.ui.dialog.ActionCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Once a destination is chosen, starts importing the files captured at construction into it.
 * onSuccess expects a File.
 */
final class FileChoiceCallback implements ActionCallback {
    private ArrayList chosenFiles;
    private ImportMainActivity activity;

    FileChoiceCallback(ImportMainActivity activity, ArrayList chosenFiles) {
        this.activity = activity;
        this.chosenFiles = chosenFiles;
    }

    @Override
    final public void onSuccess(Object obj) {
        activity.startImport(chosenFiles, (File) obj);
    }

    @Override
    final public void onFailure(Object obj1, Object obj2) {}

    @Override
    final public void onCancel(Object obj) {}

    @Override
    final public void onProgress(Object obj) {}
}
