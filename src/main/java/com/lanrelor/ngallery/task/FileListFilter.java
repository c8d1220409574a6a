/*
 * Used as a java.io.FileFilter when listing folders. A plain file passes only if one of the two
 * media checks accepts it, so every other file is skipped.
 */
package com.lanrelor.ngallery.task;

import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts folders whose name does not start with a dot, and image and video files.
 */
final class FileListFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return !file.getName().startsWith(".");
        }
        return MediaUtils.isImageFile(file) || FileUtils.isVideoFile(file);
    }
}
