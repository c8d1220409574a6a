/*
 * Both fields are read at click time, so the delete uses whatever directory and selection the
 * editor holds when the button is pressed.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Starts the delete on the current directory with the activity's own selectedItems list, not a
 * copy.
 */
final class GalleryDeleteClickListener implements View.OnClickListener {
    private EditGalleryActivity activity;

    GalleryDeleteClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDelete(activity.currentDir, activity.selectedItems);
    }
}
