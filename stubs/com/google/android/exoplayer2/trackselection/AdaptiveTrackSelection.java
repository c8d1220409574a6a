/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {
    public static final class Factory {
        /**
         * The meter is ignored here, unlike ExoPlayer.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
