/*
 * Routes taps in ImportMainActivity's folder list to a full-screen fragment: row 0 opens a
 * FolderBrowseFragment at the storage root, and other rows open an ImportChoiceFragment with that
 * folder's files and name. Both replace android.R.id.content and join the back stack, so back
 * returns to the list. Long presses do nothing.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.LogUtils;

final class FolderItemListener implements ItemActionListener {
    private ImportMainActivity activity;

    FolderItemListener(ImportMainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(View view, int pos) {
        // Row 0 opens the folder browser. Other rows map to folders at pos - 1, so row 1 is
        // the first folder.
        if (pos == 0) {
            FolderBrowseFragment fragment = FolderBrowseFragment.newInstance();
            // commitAllowingStateLoss lets the transaction commit after the activity has saved its
            // state, and the change is not kept if that state is restored.
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "list_host_dir_fragment").addToBackStack("list_host_dir_fragment:choice").commitAllowingStateLoss();
        } else {
            AlbumFolder selectedFolder = (AlbumFolder) activity.folders.get(pos - 1);
            ImportChoiceFragment fragment = ImportChoiceFragment.newInstance(selectedFolder.getFiles(), selectedFolder.getName());
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "fragment_choice").addToBackStack("fragment:choice").commitAllowingStateLoss();
            LogUtils.d(ImportMainActivity.logTag, "fagment was call");
        }
    }

    @Override
    final public void onItemLongClick(View view, int pos) {}
}
