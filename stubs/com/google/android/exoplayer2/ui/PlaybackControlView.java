/*
 * Stand-in for ExoPlayer 2, which cannot be had here: only the members this app calls. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The controls over the video: a pane that shows and hides and tells its listener. */
public class PlaybackControlView extends FrameLayout {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private VisibilityListener visibilityListener;

    public PlaybackControlView(Context context) {
        super(context);
    }

    void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * This stays shown until hide() is called, whereas ExoPlayer's controller hides itself after a
     * timeout.
     */
    void show() {
        setShown(VISIBLE);
    }

    void hide() {
        setShown(GONE);
    }

    private void setShown(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (visibilityListener != null) visibilityListener.onVisibilityChange(visibility);
        }
    }
}
