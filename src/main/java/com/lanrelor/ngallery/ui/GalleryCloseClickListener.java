/*
 * Closes the edit gallery screen by finishing its activity when the view this listener is attached
 * to is clicked.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

final class GalleryCloseClickListener implements View.OnClickListener {
    private EditGalleryActivity activity;

    GalleryCloseClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
