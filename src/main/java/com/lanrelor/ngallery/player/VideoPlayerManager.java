/*
 * Holds the single app-wide ExoPlayer. play builds a player for an album file's path, reads it
 * through EncryptedDataSourceFactory, prepares it, starts playback and attaches
 * PlayerEventListener. bindView hands that player to whichever SimpleExoPlayerView displays it,
 * such as the floating window. isPlaying only means that a player exists. release tears down the
 * player and the media source, and play releases any previous player first.
 */
package com.lanrelor.ngallery.player;

import android.content.Context;
import android.net.Uri;

import com.lanrelor.ngallery.media.exo.source.EncryptedDataSourceFactory;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.MediaUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerManager {

    static final String TAG = MediaUtils.buildLogTag(VideoPlayerManager.class);
    private static VideoPlayerManager instance;
    private AlbumFile albumFile;
    SimpleExoPlayer player;
    ExtractorMediaSource mediaSource;
    private Player.EventListener listener = new PlayerEventListener(this);
    /**
     * Stored by play for getOrientation; the player itself never reads it.
     */
    private int orientation;


    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    public final void play(Context context, AlbumFile item, int orientation) {
        // The old player and source are released before their fields are overwritten; otherwise
        // the old player would keep running unreferenced.
        if (isPlaying()) {
            release();
        }
        albumFile = item;
        this.orientation = orientation;
        String url = item.getPath();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        //创建track选择工厂（自适应还是固定。。。）
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(trackSelectionFactory);
        //创建DataSource.Factory
        EncryptedDataSourceFactory dataSourceFactory =
                new EncryptedDataSourceFactory(context, Util.getUserAgent(context, "aitrip"),
                        bandwidthMeter);

        //创建一个视频解析器
        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();
        // The path string is parsed as a Uri, and the bytes behind it are supplied by the
        // EncryptedDataSourceFactory data source.
        mediaSource =
                new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null,
                        null);

        //创建播放器
        player =
                ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        // The same listener object is added to every new player, so events always reach this
        // manager.
        player.addListener(listener);

    }

    public final void bindView(SimpleExoPlayerView playerInView) {
        playerInView.setPlayer(player);
        // FloatingPlayer turns the controller off on its view first, so showController has no
        // visible effect there.
        playerInView.showController();
    }

    public final int getOrientation() {
        return orientation;
    }

    public final void release() {
        if (player != null) {
            player.stop();
            player.release();
            // Setting player to null is what makes isPlaying return false.
            player = null;
        }
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
    }

    public final AlbumFile getAlbumFile() {
        return albumFile;
    }

    /**
     * Returns true from play until release, including while paused or after the media has ended;
     * pause does not change it.
     */
    public final boolean isPlaying() {
        return player != null;
    }

    /**
     * Throws NullPointerException before play or after release, because player is then null; the
     * same holds for getCurrentPosition.
     */
    public final long getDuration() {
        return player.getDuration();
    }

    public final long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public final void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }
}
