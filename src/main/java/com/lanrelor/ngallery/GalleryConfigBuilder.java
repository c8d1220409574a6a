package com.lanrelor.ngallery;

/**
 * {@link GalleryConfig} builder.
 */
public final class GalleryConfigBuilder {

    String albumName = "main album";
    String rootPath;
    String noMediaName = ".nomedia";
    String exportName = "export";

    /**
     * Package-private; callers go through GalleryConfig.builder(). Only rootPath can be set, and
     * the other names keep these defaults.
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
