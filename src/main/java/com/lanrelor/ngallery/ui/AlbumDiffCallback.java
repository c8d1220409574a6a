/*
 * Compares the album file list from before a rescan with the list after it for DiffUtil, where i
 * indexes the old list and j indexes the new one.
 */
package com.lanrelor.ngallery.ui;

import android.support.v7.util.DiffUtil;

import com.lanrelor.ngallery.model.AlbumFile;

import java.util.ArrayList;
import java.util.List;

final class AlbumDiffCallback extends DiffUtil.Callback {

    private List oldItems;
    private ArrayList newItems;

    AlbumDiffCallback(List oldItems, ArrayList newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int i, int j) {
        // Both checks use equals, so DiffUtil only reports moves, insertions and removals, and
        // never an in-place content change.
        return ((AlbumFile) this.oldItems.get(i)).equals(this.newItems.get(j));
    }

    @Override
    public final boolean areItemsTheSame(int i, int j) {
        return this.oldItems.get(i).equals(this.newItems.get(j));
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
