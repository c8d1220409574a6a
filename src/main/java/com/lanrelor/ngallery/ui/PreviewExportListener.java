/*
 * Reads selectedFiles at click time, and that list holds only the page on screen, so each click
 * exports one file.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Hands the current selection to exportFiles.
 */
final class PreviewExportListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewExportListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.exportFiles(activity.selectedFiles);
    }
}
