/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2;

/** The one-period timeline of a prepared source; only its duration is known. */
public final class Timeline {
    /**
     * A public field in this stub; ExoPlayer's Timeline is abstract and describes its windows and
     * periods.
     */
    public final long durationMs;

    Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public String toString() {
        return "Timeline[" + durationMs + " ms]";
    }
}
