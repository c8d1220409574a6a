/*
 * Adapts an EncryptedFileModel to Glide's loading pipeline: buildLoadData pairs a cache key made
 * from the path with a Fetcher. Glide then calls the fetcher's loadData, hands the stream to its
 * decoders, and calls cleanup when done. The stream is opened inside loadData and kept in a field
 * only so cleanup can close it. The factory builds a new, stateless loader each time Glide asks.
 */
package com.lanrelor.ngallery.media.glide.loader;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.lanrelor.ngallery.crypto.HeaderSkipInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams a hidden image to Glide past its 32-byte header; keyed by the file's path.
 */
public class EncryptedFileLoader implements ModelLoader<EncryptedFileModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull EncryptedFileModel model, int width,
            int height, @NonNull Options options) {
        // The key is the path alone, so a file rewritten under the same path may be served from
        // Glide's cache.
        return new LoadData<>(new ObjectKey(model.getPath()), new Fetcher(model.getPath()));
    }

    @Override
    public boolean handles(@NonNull EncryptedFileModel model) {
        // Every model is accepted; a bad path only shows up as a failure in loadData.
        return true;
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final String path;
        private InputStream stream;

        Fetcher(String path) {
            this.path = path;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                @NonNull DataCallback<? super InputStream> callback) {
            try {
                // A missing file throws FileNotFoundException, which is an IOException, so it is
                // reported through onLoadFailed.
                stream = new HeaderSkipInputStream(new FileInputStream(path));
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // The stream is null when loadData failed before it was made. Close errors are
                // dropped because the load has already ended.
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device, not the network.
            return DataSource.LOCAL;
        }
    }

    public static class Factory implements ModelLoaderFactory<EncryptedFileModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<EncryptedFileModel, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new EncryptedFileLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
