package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Hands the current selection to processFiles.
 */
final class PreviewSingleListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewSingleListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.processFiles(activity.selectedFiles);
    }
}
