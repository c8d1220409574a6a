/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/** Reads the data at uri through a DataSource of the given factory. Events are not reported. */
public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final DefaultExtractorsFactory extractorsFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    /**
     * This reads synchronously and returns the duration, unlike ExoPlayer, whose prepareSource
     * takes the player and a listener, returns nothing and loads elsewhere.
     */
    @Override
    public long prepareSource() throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(uri));
            return extractorsFactory.readDurationMs(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void releaseSource() {
    }
}
