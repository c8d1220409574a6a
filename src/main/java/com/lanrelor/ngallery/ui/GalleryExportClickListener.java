/*
 * The selection list is read when the click happens and passed as is, so the export sees the
 * editor's live list rather than a snapshot.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Starts an export of the editor's current selection when clicked.
 */
final class GalleryExportClickListener implements View.OnClickListener {

    private EditGalleryActivity activity;

    GalleryExportClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startExport(activity.selectedItems);
    }
}
