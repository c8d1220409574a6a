/*
 * Copies an input stream into a file: the target and any missing parent folders are created, the
 * stream is copied through an 8 KiB buffer that replaces earlier contents, and both streams are
 * closed.
 */
package com.lanrelor.ngallery.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamFileWriter {
    private static int bufferSize = 8 * 1024;

    /**
     * An existing path must be a regular file; otherwise the parents are created and an empty file
     * is made. A path with no parent, such as a bare relative name, fails.
     */
    private static boolean ensureFileExists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }

        File parentFile = file.getParentFile();
        boolean result =
                parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs());
        if (!result) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean writeToFile(File file, InputStream data) {
        return writeStream(file, data);
    }

    public static boolean writeStream(File file, InputStream data) {
        // The file check comes before the null check, so a null stream can still leave an empty
        // file behind.
        if (!ensureFileExists(file)) {
            return false;
        }
        if (data == null) {
            return false;
        }
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] buffer = new byte[bufferSize];
            int count;
            while ((count = data.read(buffer, 0, bufferSize)) != -1) {
                os.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the caller's input stream as well as the output, on success and on failure.
            MediaUtils.closeQuietly(data, os);
        }
        return false;
    }
}
