/*
 * Applies a finished album scan to GalleryActivity's grid. It diffs the files held in the shared
 * AlbumSelection against the first scanned folder and dispatches the changes to the adapter. It
 * then replaces the selection's contents and gives the adapter the new list. Finally it shows the
 * empty-album hint when the selection is empty and hides it otherwise.
 */
package com.lanrelor.ngallery.ui;

import android.support.v7.util.DiffUtil;
import android.view.View;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.task.ScanListener;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.ArrayList;
import java.util.List;

final class ScanResultListener implements ScanListener {

    private GalleryActivity activity;

    ScanResultListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCancelled() {
    }

    @Override
    public final void onScanResult(List albumFolders) {

        // A null or empty result leaves both the grid and the selection unchanged.
        if (albumFolders == null || albumFolders.size() <= 0) {
            return;
        }

        // Copied before the clear below, so the old side of the diff stays fixed.
        List<AlbumFile> oldFiles = new ArrayList(AlbumSelection.getInstance().getAlbumFiles());
        // Only the first folder is used, and any others are ignored.
        ArrayList<AlbumFile> newFiles = ((AlbumFolder) albumFolders.get(0)).getFiles();
        // Passing true lets DiffUtil also detect moved items.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AlbumDiffCallback(oldFiles, newFiles), true);
        diffResult.dispatchUpdatesTo(activity.albumAdapter);
        AlbumSelection.getInstance().clear();
        AlbumSelection.getInstance().addAlbumFiles(newFiles);
        activity.albumAdapter.setItems(AlbumSelection.getInstance().getAlbumFiles());

        View noDataHint = activity.findViewById(R.id.empty_album_hint);
        if (!AlbumSelection.getInstance().isEmpty()) {
            noDataHint.setVisibility(View.GONE);
        } else {
            noDataHint.setVisibility(View.VISIBLE);
        }
    }
}
