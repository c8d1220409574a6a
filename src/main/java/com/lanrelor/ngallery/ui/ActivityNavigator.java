/*
 * Launches the camera and import screens for an album directory, each through
 * startActivityForResult, so results come back to the host activity under request code 101 for
 * photos, 102 for videos or 100 for import. The camera methods build a new file path inside the
 * directory and pass it, together with the directory path, as intent extras.
 */
package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;

public final class ActivityNavigator {

    private Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * targetDir must be non-null here and in startCameraForVideo, since its path is read.
     * KEY_INPUT_FUNCTION is 0 for a photo and 1 for a video.
     */
    public final void startCameraForPhoto(File targetDir) {
        String photoPath = MediaUtils.createImagePath(targetDir);
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("KEY_INPUT_REQUEST_CODE", 101);
        intent.putExtra("KEY_INPUT_FUNCTION", 0);
        intent.putExtra("KEY_INPUT_FILE_PATH", photoPath);
        intent.putExtra("EXTRA_KEY_ALBUM_DIR", targetDir.getPath());
        activity.startActivityForResult(intent, 101);
    }

    public final void startCameraForVideo(File targetDir) {
        String videoPath = MediaUtils.createVideoPath(targetDir);
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("KEY_INPUT_REQUEST_CODE", 102);
        intent.putExtra("KEY_INPUT_FUNCTION", 1);
        intent.putExtra("KEY_INPUT_FILE_PATH", videoPath);
        intent.putExtra("KEY_INPUT_CAMERA_QUALITY", 1);
        intent.putExtra("KEY_INPUT_CAMERA_DURATION", Long.MAX_VALUE);
        intent.putExtra("KEY_INPUT_CAMERA_BYTES", Long.MAX_VALUE);
        intent.putExtra("EXTRA_KEY_ALBUM_DIR", targetDir.getPath());
        activity.startActivityForResult(intent, 102);
    }

    public final void startImport(File targetDir) {
        Intent intent = new Intent(activity, ImportMainActivity.class);
        // A null directory is allowed here, and the album extra is then left out.
        if (targetDir != null) {
            intent.putExtra("EXTRA_KEY_ALBUM_DIR", targetDir.getPath());
        }
        activity.startActivityForResult(intent, 100);
    }
}
