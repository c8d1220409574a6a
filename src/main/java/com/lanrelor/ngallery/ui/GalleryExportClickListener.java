package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Starts a transfer of the editor's current selection when clicked.
 */
final class GalleryExportClickListener implements View.OnClickListener {

    private EditGalleryActivity activity;

    GalleryExportClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startTransfer(activity.selectedItems);
    }
}
