/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    /**
     * Both arguments are ignored in this stub, unlike ExoPlayer, which uses them to build the
     * player.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
