/*
 * Toggles one gallery item's selection on click, keeping in step the shared AlbumSelection entry's
 * checked flag, the activity's selected item and position lists, the adapter row and the count
 * label. Long clicks do nothing.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.LogUtils;

final class GalleryItemClickListener implements ItemActionListener {
    private EditGalleryActivity activity;

    GalleryItemClickListener(EditGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        AlbumFile f = AlbumSelection.getInstance().getAlbumFile(position);

        if (f.isChecked()) {
            f.setChecked(false);
            activity.selectedItems.remove(f);
            // The (Object) cast makes remove drop the value position rather than the element at
            // that index; without it, position 3 would remove whatever sits at index 3 of
            // editItemIds.
            activity.editItemIds.remove((Object) position);
        } else {
            f.setChecked(true);
            activity.selectedItems.add(f);
            activity.editItemIds.add(position);
        }
        AlbumSelection.getInstance().setAlbumFile(position, f);
        activity.adapter.notifyItemChanged(position);
        activity.selectedCountView.setText(String.valueOf(activity.selectedItems.size()));
        LogUtils.d(EditGalleryActivity.logTag, "set visible: pos = " + position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
