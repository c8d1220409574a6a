package com.lanrelor.ngallery;

import android.os.Environment;

/**
 * {@link GalleryConfig} builder.
 */
public final class GalleryConfigBuilder {

    String albumName = "main album";
    String rootPath = Environment.getExternalStorageDirectory().getPath() + "/SomeGalleryCN";
    String noMediaName = ".nomedia";
    String exportName = "export";

    /**
     * Package-private; callers go through GalleryConfig.builder(). Only rootPath can be set, and
     * the other names keep these defaults; rootPath defaults to the app's folder.
     */
    GalleryConfigBuilder() {
    }

    public final GalleryConfigBuilder setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public final GalleryConfig build() {
        return new GalleryConfig(this);
    }
}
