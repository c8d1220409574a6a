/*
 * Gives Glide a read-only AssetFileDescriptor that covers a hidden video's bytes after the header.
 * buildLoadData keys the load by path and returns a Fetcher. Glide calls loadData to get the
 * descriptor, passes it to its decoder, and calls cleanup to close it. The descriptor is kept in a
 * field only so cleanup can reach it, and the factory builds a fresh loader on each request.
 */
package com.lanrelor.ngallery.media.glide.loader;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.IOException;

/**
 * Hands Glide a hidden video as a file descriptor that starts past its 32-byte header; Glide's
 * video decoder then takes its first frame.
 */
public class FileRequestLoader implements ModelLoader<FileRequestModel, AssetFileDescriptor> {

    @Override
    public LoadData<AssetFileDescriptor> buildLoadData(@NonNull FileRequestModel model, int width,
            int height, @NonNull Options options) {
        // Keyed by path alone, so a file rewritten at the same path can come back from the cache.
        return new LoadData<>(new ObjectKey(model.getVideoPath()), new Fetcher(model.getVideoPath()));
    }

    @Override
    public boolean handles(@NonNull FileRequestModel model) {
        return true;
    }

    static final class Fetcher implements DataFetcher<AssetFileDescriptor> {
        private final String videoPath;
        private AssetFileDescriptor descriptor;

        Fetcher(String videoPath) {
            this.videoPath = videoPath;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                @NonNull DataCallback<? super AssetFileDescriptor> callback) {
            try {
                File file = new File(videoPath);
                // Opening a missing file throws FileNotFoundException, which is caught below and
                // reported as a failed load.
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                // The window starts at offset 32 and runs for the file length minus 32. For
                // example, a 10,032-byte file gives a 10,000-byte window starting at byte 32.
                descriptor = new AssetFileDescriptor(fd, 32, file.length() - 32);
                callback.onDataReady(descriptor);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // The descriptor is null if loadData failed. Closing the AssetFileDescriptor also
                // closes its ParcelFileDescriptor, and close errors are ignored.
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<AssetFileDescriptor> getDataClass() {
            return AssetFileDescriptor.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL marks the data as read from the device.
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<FileRequestModel, AssetFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<FileRequestModel, AssetFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new FileRequestLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
