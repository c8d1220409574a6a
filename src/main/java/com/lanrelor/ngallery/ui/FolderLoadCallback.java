/*
 * Receives the filtered folder list for ImportMainActivity: stops the refresh spinner, stores the
 * list as folders and gives it to the import adapter.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.task.FilterCallback;

import java.util.ArrayList;

final class FolderLoadCallback implements FilterCallback {
    private ImportMainActivity activity;

    FolderLoadCallback(ImportMainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onFiltered(ArrayList res) {
        activity.refreshLayout.setRefreshing(false);
        // folders is the list FolderItemListener indexes into.
        activity.folders = res;
        activity.importAdapter.setFolders(activity.folders);
    }
}
