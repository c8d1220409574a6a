package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Starts a transfer of the editor's current selection when clicked.
 */
final class EditClickListener implements View.OnClickListener {

    private EditGalleryActivity activity;

    EditClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startTransfer(activity.selectedItems);
    }
}
