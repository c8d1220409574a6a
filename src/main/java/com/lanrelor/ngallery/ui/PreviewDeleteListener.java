package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Passes the target album and the current selection to confirmFiles.
 */
final class PreviewDeleteListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewDeleteListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.confirmFiles(activity.targetAlbum, activity.selectedFiles);
    }
}
