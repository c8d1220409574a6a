/*
 * Gives DiffUtil the changes from AlbumActivity's current albums, the old list, to a new list of
 * AlbumFolder objects. Two positions count as the same item, and as having the same contents, only
 * when the paths are equal and both folders hold the same number of files.
 */
package com.lanrelor.ngallery.ui;

import android.support.v7.util.DiffUtil;

import com.lanrelor.ngallery.model.AlbumFolder;

import java.util.List;

final class FolderDiffCallback extends DiffUtil.Callback {
    private List newList;
    private AlbumActivity activity;

    FolderDiffCallback(AlbumActivity activity, List newList) {
        this.activity = activity;
        this.newList = newList;
    }

    @Override
    final public boolean areContentsTheSame(int oldPos, int newPos) {
        // Since item identity also checks file count, a folder going from 10 to 11 files is
        // reported as a removal plus an insertion, not a change.
        return activity.albums.get(oldPos).getPath().compareTo(((AlbumFolder) newList.get(newPos)).getPath()) == 0 && activity.albums.get(oldPos).getFiles().size() == ((AlbumFolder) newList.get(newPos)).getFiles().size();
    }

    @Override
    final public boolean areItemsTheSame(int oldPos, int newPos) {
        return activity.albums.get(oldPos).getPath().compareTo(((AlbumFolder) newList.get(newPos)).getPath()) == 0 && activity.albums.get(oldPos).getFiles().size() == ((AlbumFolder) newList.get(newPos)).getFiles().size();
    }

    @Override
    final public int getNewListSize() {
        return newList.size();
    }

    @Override
    final public int getOldListSize() {
        // The old size comes from activity.albums, so albums must not be replaced until the diff
        // is computed.
        return activity.albums.size();
    }
}
