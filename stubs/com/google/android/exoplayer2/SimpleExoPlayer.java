/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * prepare() reads the whole source, on the main looper as a player's events come, and then is
 * ready. Play/pause and the position change only by the calls made here; no time passes.
 */
public final class SimpleExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final MediaSource source) {
        mediaSource = source;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        state = Player.STATE_BUFFERING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaSource != source) {
                    return;
                }
                setState(Player.STATE_BUFFERING);
                for (Player.EventListener listener : listeners) listener.onLoadingChanged(true);
                try {
                    durationMs = source.prepareSource();
                } catch (IOException e) {
                    for (Player.EventListener listener : listeners) listener.onPlayerError(new ExoPlaybackException(e));
                    setState(Player.STATE_IDLE);
                    return;
                } finally {
                    for (Player.EventListener listener : listeners) listener.onLoadingChanged(false);
                }
                for (Player.EventListener listener : listeners) listener.onTimelineChanged(new Timeline(durationMs), null, 0);
                setState(Player.STATE_READY);
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(state);
        }
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(1);
            // In this stub both events fire at once; in ExoPlayer, onSeekProcessed comes later,
            // once the playback thread has done the seek.
            listener.onSeekProcessed();
        }
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getBufferedPosition() {
        // The whole duration counts as buffered once the player is ready, unlike ExoPlayer, which
        // reports how far loading has got.
        return state == Player.STATE_READY ? durationMs : 0;
    }

    public void stop() {
        mediaSource = null;
        setState(Player.STATE_IDLE);
    }

    public void release() {
        mediaSource = null;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
