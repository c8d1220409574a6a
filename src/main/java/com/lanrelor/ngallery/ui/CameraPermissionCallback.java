/*
 * Links the permission helper to the camera activity: a grant starts the activity for result with
 * the granted request code, and a rationale request asks again with this same callback, so each
 * retry is handled here too.
 */
package com.lanrelor.ngallery.ui;

import com.seltatra.lib.permission.PermissionCallback;
import com.seltatra.lib.permission.PermissionHelper;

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
        // A denial ends the flow as a cancelled capture; only the rationale asks again.
        activity.finish();
    }

    @Override
    public void onRationale(PermissionHelper permissionHelper) {
        permissionHelper.request(activity, this);
    }
}
