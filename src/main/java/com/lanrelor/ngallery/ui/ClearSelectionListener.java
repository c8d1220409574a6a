/*
 * Clears every selection in an ImportChoiceFragment: unchecks each file, empties the selected
 * list, redraws all rows and swaps the select-all and unselect-all labels.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.model.AlbumFile;

import java.util.ArrayList;

final class ClearSelectionListener implements View.OnClickListener {
    private ImportChoiceFragment fragment;

    ClearSelectionListener(ImportChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        // The cast assumes albumFiles holds only AlbumFile items.
        for(AlbumFile file: (ArrayList<AlbumFile>) fragment.albumFiles) {
            file.setChecked(false);
        }
        fragment.selectedFiles.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.selectAllText.setVisibility(View.VISIBLE);
        fragment.unselectAllText.setVisibility(View.GONE);
        // Runs last so the selection UI reads the now empty list.
        fragment.updateSelectionUi();
    }
}
