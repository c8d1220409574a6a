/*
 * onDenied and onRationale receive the helper, so the caller can call request on it again.
 */
package com.seltatra.lib.permission;

/**
 * Outcome of a permission check: all granted, denied, or a rationale is due before asking again.
 */
public interface PermissionCallback {
    void onGranted(int requestCode);

    void onDenied(PermissionHelper permissionHelper);

    void onRationale(PermissionHelper permissionHelper);
}
