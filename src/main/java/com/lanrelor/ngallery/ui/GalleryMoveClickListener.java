/*
 * The move starts from whatever items are selected at the moment of the click, with no check that
 * any are.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Hands the activity's own selectedItems list, not a copy, to startMove.
 */
final class GalleryMoveClickListener implements View.OnClickListener {
    private EditGalleryActivity activity;

    GalleryMoveClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startMove(activity.selectedItems);
    }
}
