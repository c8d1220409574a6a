package com.lanrelor.ngallery.ui;

import com.seltatra.permission.helper.ActionListener;
import com.seltatra.permission.helper.PermissionHelper;

/**
 * Permission listener for GalleryActivity. Completion does nothing; requests and denials both ask
 * again.
 */
final class GalleryPermissionListener implements ActionListener {

    private GalleryActivity activity;

    GalleryPermissionListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionFinished(int actionType) {
    }

    @Override
    public final void onActionRequested(PermissionHelper permissionHelper) {
        permissionHelper.request(activity, this);
    }

    @Override
    public final void onActionDenied(PermissionHelper permissionHelper) {
         // A denial re-requests, so the prompt repeats until it is granted.
         permissionHelper.request(activity, this);
    }
}
