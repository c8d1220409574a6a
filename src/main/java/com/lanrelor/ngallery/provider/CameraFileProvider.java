/*
 * Gives the authority string the camera Uri must use: the app's package name plus
 * ".camera.provider". It has to match the provider's manifest entry.
 */
package com.lanrelor.ngallery.provider;

import android.content.Context;
import android.support.v4.content.FileProvider;

/**
 * Hands the camera a content Uri for the file it writes; declared in the manifest with
 * @xml/camera_file_paths.
 */
public class CameraFileProvider extends FileProvider {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".camera.provider";
    }
}
