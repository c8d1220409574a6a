/*
 * Runs one capture round. onCreate reads the target path and starts the camera permission check,
 * startActivityForResult(int) builds and launches the capture intent, and onActivityResult either
 * hands the file to FileEncryptor or deletes it and finishes as cancelled. filePath is shared by
 * all three steps. Permission results are forwarded to the helper so it can complete its check.
 */
package com.lanrelor.ngallery.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;
import com.seltatra.lib.permission.PermissionHelper;
import com.seltatra.lib.permission.PermissionInfo;

import java.io.File;

/**
 * Asks the system camera for a photo (KEY_INPUT_FUNCTION 0) or a video (1) written to
 * KEY_INPUT_FILE_PATH, then hides that file into EXTRA_KEY_ALBUM_DIR.
 */
public class CameraActivity extends AppCompatActivity {
    private PermissionHelper permissionHelper;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("KEY_INPUT_FILE_PATH");
        // The camera reports back under the request code the caller used.
        permissionHelper = new PermissionHelper(getIntent().getIntExtra("KEY_INPUT_REQUEST_CODE", 101),
                new PermissionInfo[]{new PermissionInfo(Manifest.permission.CAMERA, R.string.perm_explain_camera)});
        // A recreated screen is already waiting for the camera.
        if (savedInstanceState == null) {
            permissionHelper.checkPermissions(this, new CameraPermissionCallback(this));
        }
    }

    final void startActivityForResult(int requestCode) {
        // Any KEY_INPUT_FUNCTION other than 1, including a missing one, means photo.
        boolean video = getIntent().getIntExtra("KEY_INPUT_FUNCTION", 0) == 1;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri comes from MediaUtils.getUri, and the read and write grants let the
        // camera app write to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaUtils.getUri(this, new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (video) {
            // Quality defaults to 1 when the caller gives none; EXTRA_VIDEO_QUALITY takes 0 for
            // low and 1 for high.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, getIntent().getIntExtra("KEY_INPUT_CAMERA_QUALITY", 1));
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The file is hidden into the album directory from the intent, and
            // CameraResultListener takes the outcome. The activity is not finished on this path.
            FileEncryptor.encryptFile(filePath, new File(getIntent().getStringExtra("EXTRA_KEY_ALBUM_DIR")), new CameraResultListener(this));
            return;
        }
        // A cancelled camera may leave an empty file behind.
        new File(filePath).delete();
        // Any non-OK result returns RESULT_CANCELED to the caller, a cancelled camera included.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and results on so the helper can pick its callback's outcome.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
