/*
 * Receives album scan results for AlbumActivity: it stops the refresh spinner, then hands the
 * scanned list to patchAlbumsChange. A cancelled scan does nothing.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.task.ScanListener;

import java.util.List;

final class AlbumLoadCallback implements ScanListener {
    private AlbumActivity activity;

    AlbumLoadCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onScanResult(List files) {
        activity.refreshLayout.setRefreshing(false);
        AlbumActivity.patchAlbumsChange(activity, files);
    }

    @Override
    final public void onScanCancelled() {}
}
