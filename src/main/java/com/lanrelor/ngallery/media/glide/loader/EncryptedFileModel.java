/*
 * Holds only the file path, which EncryptedFileLoader uses both to open the file and as the cache
 * key.
 */
package com.lanrelor.ngallery.media.glide.loader;

/**
 * A hidden image (32-byte header, then the picture's bytes), loaded by EncryptedFileLoader.
 */
public class EncryptedFileModel {

    private final String path;

    public EncryptedFileModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
