/*
 * Handles permission results for GalleryActivity. A grant needs no action, while a rationale or a
 * denial each starts another request through the same helper, with this listener as the callback.
 */
package com.lanrelor.ngallery.ui;

import com.seltatra.lib.permission.PermissionCallback;
import com.seltatra.lib.permission.PermissionHelper;

final class GalleryPermissionListener implements PermissionCallback {

    private GalleryActivity activity;

    GalleryPermissionListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(int requestCode) {
    }

    @Override
    public final void onRationale(PermissionHelper permissionHelper) {
        permissionHelper.request(activity, this);
    }

    @Override
    public final void onDenied(PermissionHelper permissionHelper) {
         permissionHelper.request(activity, this);
    }
}
