/*
 * Gives ExoPlayer a DataSource that opens the local file named by the DataSpec's Uri path, seeks
 * past the header, and serves bytes until the requested length is used up. The factory keeps no
 * state and ignores its constructor arguments. Each source owns its RandomAccessFile from open
 * until close, and ExoPlayer calls open, then read repeatedly, then close.
 */
package com.lanrelor.ngallery.media.exo.source;

import android.content.Context;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Makes DataSources that read a hidden video past its 32-byte header. A legacy ".temp" file is a
 * plain copy and is read from its start.
 */
public class EncryptedDataSourceFactory implements DataSource.Factory {

    public EncryptedDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }

    @Override
    public DataSource createDataSource() {
        return new EncryptedDataSource();
    }

    static final class EncryptedDataSource implements DataSource {
        private RandomAccessFile file;
        private long bytesRemaining;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            String path = dataSpec.uri.getPath();
            file = new RandomAccessFile(path, "r");
            // DataSpec positions count from the first media byte, so the header is added. Position
            // 100 in a hidden file seeks to byte 132, and in a temp file to byte 100.
            long start = (HideFileUtils.isTempFile(path) ? 0 : 32) + dataSpec.position;
            // When no length is given, the rest of the file is served: a 1,032-byte hidden file
            // opened at position 0 yields 1,000 bytes.
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - start : dataSpec.length;
            // Rejects a start past the end of the file, and a requested length that would run
            // beyond it.
            if (bytesRemaining < 0 || start + bytesRemaining > file.length()) {
                throw new EOFException(path);
            }
            file.seek(start);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Caps each read at what is left, so reads never cross the requested range. The cast
            // cannot overflow because the minimum is at most readLength.
            int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
            // A negative result from the file leaves the count unchanged and is passed back as is.
            if (read > 0) {
                bytesRemaining -= read;
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            if (file != null) {
                file.close();
                file = null;
            }
        }
    }
}
