/*
 * Selects every file in ImportChoiceFragment. It marks each one checked, makes selectedFiles hold
 * all of them, redraws the whole grid, swaps select-all for unselect-all and refreshes the count.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.model.AlbumFile;

import java.util.Iterator;

final class SelectAllClickListener implements View.OnClickListener {

    private ImportChoiceFragment fragment;

    SelectAllClickListener(ImportChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Iterator<AlbumFile> albumFileIterator = fragment.albumFiles.iterator();
        while (albumFileIterator.hasNext()) {
            AlbumFile file = albumFileIterator.next();
            file.setChecked(true);
        }
        // Clearing first keeps files that were already selected from being added a second time.
        fragment.selectedFiles.clear();
        fragment.selectedFiles.addAll(fragment.albumFiles);
        fragment.adapter.notifyDataSetChanged();
        fragment.selectAllText.setVisibility(View.GONE);
        fragment.unselectAllText.setVisibility(View.VISIBLE);
        fragment.updateSelectionUi();
    }
}
