package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.GalleryManager;
import com.seltatra.permission.helper.ActionListener;
import com.seltatra.permission.helper.PermissionHelper;

/**
 * Permission-flow listener for AlbumActivity. When an action finishes, it refreshes the album and
 * the gallery config, and reloads only when the activity set needsReload.
 */
final class AlbumActionListener implements ActionListener {

    private AlbumActivity activity;

    AlbumActionListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionFinished(int actionType) {
        AlbumActivity.refreshAlbum(activity);
        GalleryManager.getGalleryConfig().refresh();

        if (activity.needsReload) {
            activity.reload();
        }
    }

    @Override
    public final void onActionRequested(PermissionHelper permissionHelper) {
        permissionHelper.request(activity, this);
    }

    @Override
    public final void onActionDenied(PermissionHelper permissionHelper) {
        // A denial asks again just like a request, so the prompt repeats until it is granted.
        permissionHelper.request(activity, this);
    }
}
