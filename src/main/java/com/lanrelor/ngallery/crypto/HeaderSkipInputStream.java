/*
 * Reads a hidden file back as its original bytes by dropping the first 32 bytes of the wrapped
 * stream, which is the header that PrefixedInputStream adds. The header is skipped lazily, on the
 * first read or skip, and the skipped flag makes that happen only once.
 */
package com.lanrelor.ngallery.crypto;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class HeaderSkipInputStream extends InputStream {
    private InputStream source;
    private boolean skipped = false;

    public HeaderSkipInputStream(InputStream source) {
        this.source = source;
    }

    private void skipHeader() throws IOException {
        if (!skipped) {
            source.skip(32);
            skipped = true;
        }
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final int read() throws IOException {
        skipHeader();
        return source.read();
    }

    @Override
    public final int read(@NonNull byte[] b, int off, int len) throws IOException {
        skipHeader();
        return source.read(b, off, len);
    }

    @Override
    public final long skip(long n) throws IOException {
        // A caller's skip(n) lands n bytes past the header, not n bytes from the start of the
        // file.
        skipHeader();
        return source.skip(n);
    }
}
