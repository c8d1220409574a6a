/*
 * Click handler that passes the activity's selectedFiles to moveFiles. The list is read when the
 * click happens, so later changes to the selection are seen.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Asks the activity to move the current selection to another album.
 */
final class PreviewMoveListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewMoveListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.moveFiles(activity.selectedFiles);
    }
}
