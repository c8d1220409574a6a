/*
 * Shows a small floating video window over the current activity. showFloatingPlayer inflates the
 * dock layout into the content view. updatePlayer then either shows the window with a fresh
 * SimpleExoPlayerView bound to the shared VideoPlayerManager player, or hides it when no player
 * exists. A click on the window opens the full player through FloatingPlayerClickListener, which
 * reads the activity and floatingLayout fields directly.
 */
package com.lanrelor.ngallery.player;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanrelor.ngallery.ui.layout.FloatingRoundDockLayout;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

public class FloatingPlayer {

    static final String TAG = MediaUtils.buildLogTag(FloatingPlayer.class);

    Activity activity;
    FloatingRoundDockLayout floatingLayout;
    private SimpleExoPlayerView playerView;

    public FloatingPlayer(Activity activity) {
        this.activity = activity;
    }

    public final void showFloatingPlayer() {
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflating with contentView as root attaches the layout and returns that root, so
        // findViewById is needed to reach the dock itself.
        floatingLayout = (FloatingRoundDockLayout)LayoutInflater.from(activity).inflate(R.layout.layout_floating_player, contentView).findViewById(R.id.floating_dock_layout);
        ViewCompat.setElevation(this.floatingLayout, DisplayUtils.dpToPx(activity, 20));
        floatingLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black));
        floatingLayout.setOnClickListener(new FloatingPlayerClickListener(this));
        floatingLayout.resetPosition();
    }

    public final void updatePlayer(){

        // showFloatingPlayer must have run first, because floatingLayout is null until then.
        VideoPlayerManager instance = VideoPlayerManager.getInstance();
        if (instance.isPlaying()) {
            floatingLayout.setVisibility(View.VISIBLE);
            floatingLayout.resetPosition();

            SimpleExoPlayerView pv = new SimpleExoPlayerView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pv.setLayoutParams(params);
            pv.setUseController(false);
            pv.setResizeMode(4);

            // Every update replaces the old player view with a new one, so the dock holds a single
            // player view.
            floatingLayout.removeAllViewsInLayout();
            floatingLayout.addView(pv);
            this.playerView = pv;

            instance.bindView(playerView);
        } else {
            floatingLayout.setVisibility(View.GONE);
        }
    }


}
