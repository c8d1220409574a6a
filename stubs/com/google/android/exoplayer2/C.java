/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2;

public final class C {
    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
