/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Empty here, so it measures nothing.
 */
public final class DefaultBandwidthMeter {
}
