/*
 * Yields a fresh 32-byte random header followed by every byte of the wrapped stream, which is the
 * on-disk form of a hidden file. position counts the bytes delivered so far. While it is below 32,
 * reads come from the header buffer by absolute index; after that they pass straight through to
 * the source.
 */
package com.lanrelor.ngallery.crypto;

import android.support.annotation.NonNull;

import com.lanrelor.ngallery.image.HideFileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PrefixedInputStream extends InputStream {
    private InputStream source;
    private long position = 0;
    private ByteBuffer header;

    public PrefixedInputStream(InputStream source) {
        this.source = source;
        header = HideFileUtils.createHeaderBuffer();
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final int read() throws IOException {
        if (position < 32) {
            position += 1;
            // Masking with 0xFF returns header bytes as 0 to 255, so no header byte can look like
            // the -1 end-of-stream value.
            return header.get((int) position - 1) & 0xFF;
        } else {
            int read = source.read();
            if (read >= 0) {
                position += 1;
            }
            return read;
        }
    }

    @Override
    public final int read(@NonNull byte[] buffer, int off, int len) throws IOException {
        int read = 0;
        if (position < 32) {
            for (int i = 0; i < len; i++) {
                int realIndex = (int) (position + i);
                if (realIndex < 32) {
                    read++;
                    buffer[off + i] = header.get(realIndex);
                } else {
                    break;
                }
            }
        }
        // Example: with position 30 and len 10, header bytes 30 and 31 are copied, then the source
        // is asked for up to 8 more at off + 2.
        if (read < len) {
            int sourceRead = source.read(buffer, off + read, len - read);
            if (sourceRead < 0) {
                // end of source: report it only if nothing was copied from the header
                if (read == 0) {
                    return sourceRead;
                }
            } else {
                read += sourceRead;
            }
        }
        position += read;
        return read;
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipN = n;
        // A skip that ends inside the header, or exactly at its end, only moves position.
        if (position + n - 32 > 0) {
            if (position < 32) {
                // Example: with position 10 and n 40, the remaining 22 header bytes are passed
                // over and the source skips 18; the result is 22 plus what the source really
                // skipped.
                long skipped = source.skip(n + position - 32);
                long oldPosition = position;
                position = skipped + 32;
                return position - oldPosition;
            } else {
                skipN = source.skip(n);
            }
        }
        position += skipN;
        return skipN;
    }
}
