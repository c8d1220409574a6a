/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /**
     * Opens the source's data, reads it to the end and closes it. Returns the duration in ms, or
     * C.TIME_UNSET when the data holds none.
     */
    long prepareSource() throws IOException;

    void releaseSource();
}
