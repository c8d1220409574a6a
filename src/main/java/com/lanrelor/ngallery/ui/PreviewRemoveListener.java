package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Asks the activity to remove the current selection.
 */
final class PreviewRemoveListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewRemoveListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.removeFiles(activity.selectedFiles);
    }
}
