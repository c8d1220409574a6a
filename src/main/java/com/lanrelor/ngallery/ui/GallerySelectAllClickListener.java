/*
 * Selects every file in the shared AlbumSelection: each is marked checked, the activity's position
 * and selected item lists are rebuilt from scratch, and the whole adapter and the count label are
 * refreshed.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.model.AlbumFile;

import java.util.ArrayList;

final class GallerySelectAllClickListener implements View.OnClickListener {
    private EditGalleryActivity activity;

    GallerySelectAllClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editItemIds.clear();
        int i = 0;
        for (AlbumFile file : (ArrayList<AlbumFile>) AlbumSelection.getInstance().getAlbumFiles()) {
            file.setChecked(true);
            // Positions follow list order, so three files give editItemIds 0, 1, 2.
            activity.editItemIds.add(i);
            i++;
        }
        activity.selectedItems.clear();
        activity.selectedItems.addAll(AlbumSelection.getInstance().getAlbumFiles());
        activity.adapter.notifyDataSetChanged();
        activity.selectedCountView.setText(String.valueOf(activity.selectedItems.size()));
    }
}
