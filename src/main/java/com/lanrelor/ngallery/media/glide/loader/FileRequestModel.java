/*
 * Wraps the video's path, which FileRequestLoader uses both to open the file and as the cache key,
 * so two models with the same path share cache entries.
 */
package com.lanrelor.ngallery.media.glide.loader;

/**
 * A hidden video (32-byte header, then the video's bytes) loaded as its first frame by
 * FileRequestLoader.
 */
public class FileRequestModel {

    private final String videoPath;

    public FileRequestModel(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
