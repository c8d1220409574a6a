/*
 * Answers the permission helper's three outcomes for AlbumActivity. A grant triggers the refresh;
 * a rationale or a denial both call request again with this same listener.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.GalleryManager;
import com.seltatra.lib.permission.PermissionCallback;
import com.seltatra.lib.permission.PermissionHelper;

/**
 * Permission-flow listener for AlbumActivity. When an action finishes, it refreshes the album and
 * the gallery config, and rescans at once only when the activity is already created.
 */
final class AlbumPermissionListener implements PermissionCallback {

    private AlbumActivity activity;

    AlbumPermissionListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(int requestCode) {
        // Before the activity is created, only the refresh and the directory check run, and the
        // scan is not started here.
        AlbumActivity.requestRefresh(activity);
        GalleryManager.getGalleryConfig().checkDirs();

        if (activity.created) {
            activity.startScan();
        }
    }

    @Override
    public final void onRationale(PermissionHelper permissionHelper) {
        // Asks again at once; no explanation is shown here.
        permissionHelper.request(activity, this);
    }

    @Override
    public final void onDenied(PermissionHelper permissionHelper) {
        // A denial asks again just like a request, so the prompt repeats until it is granted.
        permissionHelper.request(activity, this);
    }
}
