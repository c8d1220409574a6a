/*
 * Reads currentDir and selectedFiles when clicked, so the delete acts on the page shown, in the
 * album it belongs to.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Passes the current album and the current selection to deleteFiles.
 */
final class PreviewDeleteListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewDeleteListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.deleteFiles(activity.currentDir, activity.selectedFiles);
    }
}
