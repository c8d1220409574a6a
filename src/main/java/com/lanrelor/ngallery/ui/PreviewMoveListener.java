package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Asks the activity to remove the current selection.
 */
final class PreviewMoveListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewMoveListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.removeFiles(activity.selectedFiles);
    }
}
