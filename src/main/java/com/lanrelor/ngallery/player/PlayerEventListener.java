/*
 * Receives ExoPlayer events for VideoPlayerManager and mostly just logs them. The one real
 * behaviour is in onPlayerStateChanged: when playback ends, it prepares the same media source
 * again and clears playWhenReady, so the player is left paused and ready instead of staying in the
 * ended state. It reads the manager's package-private player and mediaSource fields.
 */
package com.lanrelor.ngallery.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.lanrelor.ngallery.util.LogUtils;

final class PlayerEventListener implements Player.EventListener {
    private VideoPlayerManager manager;

    PlayerEventListener(VideoPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        LogUtils.d("播放: onLoadingChanged  " + manager.player.getBufferedPosition());
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        LogUtils.d(VideoPlayerManager.TAG, "播放: onPlaybackParametersChanged  ");
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        LogUtils.d(VideoPlayerManager.TAG, "播放: onPlayerError  ");
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        LogUtils.d("onPlayerStateChanged: playWhenReady = " + String.valueOf(playWhenReady) + " playbackState = " + playbackState);
        // Only the ended state is acted on; idle, buffering and ready pass through to the default
        // branch.
        switch (playbackState) {
            case Player.STATE_ENDED:
                //播放完成后重新准备媒体源并暂停
                manager.player.prepare(manager.mediaSource);
                // Clearing playWhenReady keeps the re-prepared player paused, so it does not loop.
                manager.player.setPlayWhenReady(false);
                break;
            default:
                break;
        }
    }

    /**
     * Required by Player.EventListener; discontinuities, seeks and shuffle changes need no
     * handling here.
     */
    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        LogUtils.d(VideoPlayerManager.TAG, "播放: onRepeatModeChanged  ");
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        LogUtils.d(VideoPlayerManager.TAG, "播放: onTimelineChanged 周期总数 " + timeline);
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        LogUtils.d(VideoPlayerManager.TAG, "播放: TrackGroupArray  ");
    }
}
