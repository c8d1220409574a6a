/*
 * Holds a fixed request code and permission list. checkPermissions or request stores the callback
 * and narrows the list to missing permissions, in array order. It then either reports onGranted at
 * once or calls ActivityCompat.requestPermissions. The activity's result arrives later through
 * onRequestPermissionsResult, which reports to the callback stored most recently.
 */
package com.seltatra.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet and reports the outcome to a callback. The
 * activity forwards its onRequestPermissionsResult here.
 */
public final class PermissionHelper {
    private final int requestCode;
    private final PermissionInfo[] permissions;
    private PermissionCallback callback;

    public PermissionHelper(int requestCode, PermissionInfo[] permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * Reports onGranted when nothing is missing. Otherwise, when Android says a rationale is due,
     * shows its explanation and reports onRationale; else asks at once.
     */
    public void checkPermissions(Activity activity, PermissionCallback callback) {
        this.callback = callback;
        // Only the first missing permission that needs a rationale shows its toast. Asking again
        // is then left to the caller.
        for (PermissionInfo info : missing(activity)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, info.permission)) {
                Toast.makeText(activity, info.explanation, Toast.LENGTH_LONG).show();
                callback.onRationale(this);
                return;
            }
        }
        // request builds the missing list again, so when nothing is missing it reports onGranted.
        request(activity, callback);
    }

    /**
     * Asks Android for every permission not granted yet; the answer comes back through
     * onRequestPermissionsResult.
     */
    public void request(Activity activity, PermissionCallback callback) {
        this.callback = callback;
        List<PermissionInfo> missing = missing(activity);
        if (missing.isEmpty()) {
            callback.onGranted(requestCode);
            return;
        }
        // Only missing permissions are requested. If CAMERA is already granted and a storage
        // permission is not, names holds just the storage permission.
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = missing.get(i).permission;
        }
        ActivityCompat.requestPermissions(activity, names, requestCode);
    }

    /**
     * Results for another request code are ignored, and so is an empty result: Android sends one
     * when the prompt was interrupted or another request was still open.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // callback is null until checkPermissions or request has run, so a result arriving before
        // that is dropped.
        if (requestCode != this.requestCode || callback == null || grantResults.length == 0) {
            return;
        }
        boolean granted = true;
        for (int result : grantResults) {
            // Every result must be granted: {GRANTED, DENIED} leads to onDenied. The loop does not
            // stop early, but the outcome is the same.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted(requestCode);
        } else {
            callback.onDenied(this);
        }
    }

    /**
     * Builds a new list on each call, reflecting the grants at that moment.
     */
    private List<PermissionInfo> missing(Activity activity) {
        List<PermissionInfo> missing = new ArrayList<>();
        for (PermissionInfo info : permissions) {
            if (ContextCompat.checkSelfPermission(activity, info.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(info);
            }
        }
        return missing;
    }
}
