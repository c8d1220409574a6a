package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Passes the target album and the current selection to confirmFiles.
 */
final class PreviewConfirmListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.confirmFiles(activity.targetAlbum, activity.selectedFiles);
    }
}
