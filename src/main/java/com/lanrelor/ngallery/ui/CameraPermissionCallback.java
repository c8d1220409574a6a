package com.lanrelor.ngallery.ui;

import com.seltatra.lib.permission.PermissionCallback;
import com.seltatra.lib.permission.PermissionHelper;

/**
 * Continues to the camera only through onGranted.
 */
final class CameraPermissionCallback implements PermissionCallback {
    private CameraActivity activity;

    CameraPermissionCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int requestCode) {
        activity.startActivityForResult(requestCode);
    }

    @Override
    public void onDenied(PermissionHelper permissionHelper) {
        // Denial and rationale both request the permission again, so nothing here ends the flow
        // without a grant.
        permissionHelper.request(activity, this);
    }

    @Override
    public void onRationale(PermissionHelper permissionHelper) {
        permissionHelper.request(activity, this);
    }
}
