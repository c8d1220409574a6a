/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads only the movie duration of MP4 data, from the 'mvhd' box in its 'moov' box. */
public final class DefaultExtractorsFactory {
    private static final int MOOV = 0x6d6f6f76;
    private static final int MVHD = 0x6d766864;

    /** Reads the opened dataSource to its end; returns the duration in ms or C.TIME_UNSET. */
    public long readDurationMs(final DataSource dataSource) throws IOException {
        // ExoPlayer's DefaultExtractorsFactory has no such method and only creates extractors for
        // many container formats, whereas this one parses nothing but the MP4 'mvhd' box itself.
        InputStream stream = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) == C.RESULT_END_OF_INPUT ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return dataSource.read(buffer, offset, length);
            }
        };
        DataInputStream data = new DataInputStream(stream);
        long durationMs = C.TIME_UNSET;
        try {
            // Each box starts with its size (header included) and its type.
            long size;
            int type;
            while ((size = data.readInt() & 0xffffffffL) >= 8 && (type = data.readInt()) != MVHD) {
                if (type != MOOV) {
                    for (long rest = size - 8, skipped; rest > 0; rest -= skipped) {
                        if ((skipped = data.skip(rest)) <= 0) throw new EOFException();
                    }
                }
            }
            if (size >= 8) {
                int version = data.readInt() >>> 24;
                data.skipBytes(version == 1 ? 16 : 8);
                long timescale = data.readInt() & 0xffffffffL;
                long duration = version == 1 ? data.readLong() : data.readInt() & 0xffffffffL;
                durationMs = timescale == 0 ? C.TIME_UNSET : duration * 1000 / timescale;
            }
        } catch (EOFException notMp4) {
            // Data that ends before an 'mvhd' box has no known duration.
        }
        byte[] buffer = new byte[8192];
        while (stream.read(buffer, 0, buffer.length) != C.RESULT_END_OF_INPUT) {
            // A player reads the whole source.
        }
        return durationMs;
    }
}
