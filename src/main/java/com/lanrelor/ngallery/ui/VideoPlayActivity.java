/*
 * A full-screen video player screen. start builds the intent with a file and an orientation code,
 * or with neither to resume whatever VideoPlayerManager is already playing. onCreate then picks
 * the orientation, starts or resumes playback, binds the ExoPlayer view to the shared manager and
 * uses the file name as the toolbar title. Back and the home arrow shrink the player toward the
 * floating button before closing, while the close menu item releases the player first. The touch,
 * controller and seek helpers receive this activity and work through its package-private fields.
 */
package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.player.VideoPlayerManager;
import com.lanrelor.ngallery.ui.layout.ActionButtonLayout;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;

public class VideoPlayActivity extends AppCompatActivity {

    static final String TAG = MediaUtils.buildLogTag(VideoPlayActivity.class);

    SimpleExoPlayerView playerView;

    /**
     * Shared VideoPlayerManager instance. A launch without a file reads the file and the
     * orientation back from it.
     */
    VideoPlayerManager playerController;

    Toolbar toolbar;

    RelativeLayout swipeControls;

    /**
     * Read by togglePlayerControls to decide whether to hide or show the controller.
     */
    boolean controlsVisible;

    ImageView fastForwardIcon;

    ImageView fastRewindIcon;

    TextView seekToText;

    TextView seekTotalText;

    SeekController seekController;

    /**
     * Orientation code: 1 forces landscape, 2 forces portrait, and any other value only logs an
     * error.
     */
    public static final String EXTRA_KEY_PLAYER_ORIENTATION = "EXTRA_KEY_PLAYER_ORIENTATION";

    /**
     * Touch handler that onCreate attaches to the player view.
     */
    private View.OnTouchListener touchListener = new VideoSeekTouchListener(this);

    Runnable seekControlsRunnable = new HideControlsRunnable(this);

    // Formats milliseconds as [hh:]mm:ss
    static String formatDuration(long millis) {
        StringBuffer buffer = new StringBuffer();
        // For 3725000 ms, hours is 1, rest is 125000, minutes is 2 and seconds is 5, giving
        // 01:02:05. For 65000 ms the result is 01:05, with no hour part.
        int hours = (int) (millis / 3600000L);
        long rest = millis % 3600000L;
        int minutes = (int) (rest / 60000L);
        int seconds = (int) (rest % 60000L / 1000L);
        if (hours > 0) {
            buffer.append(String.format("%02d", hours));
            buffer.append(":");
        }
        return buffer.append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds)).toString();
    }

    /**
     * With a null albumFile no extras are set, so onCreate takes the resume path. On Lollipop and
     * later, shared must be non-null because the scale-up animation starts from its centre and
     * uses its size.
     */
    public static void start(Context context , View shared , AlbumFile albumFile, int videoOrientation) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        if (albumFile != null) {
            intent.putExtra("PLAY_ALBUM_FILE", albumFile);
            intent.putExtra(EXTRA_KEY_PLAYER_ORIENTATION, videoOrientation);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(
                    shared, shared.getWidth() / 2, shared.getHeight() / 2, shared.getWidth(), shared.getHeight())
                    .toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    // Shrinks the player toward the floating action button, then finishes
    private void exitWithAnimation() {
        // withEndAction needs API 16, so older devices simply finish without any animation.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            playerView.hideController();
            final int thisWidth = playerView.getWidth();
            final int thisHeight = playerView.getHeight();

            // The target is an 80 dp square. For a 1080 x 607 px view where 80 dp is 240 px,
            // xScale is about 0.22 and yScale about 0.40.
            final int targetWidth = DisplayUtils.dpToPx(this, 80);
            final int targetHeight = DisplayUtils.dpToPx(this, 80);

            float xScale = (float) targetWidth / thisWidth;
            float yScale = (float) targetHeight / thisHeight;

            PointF vActionButtonPoint = ActionButtonLayout.getActionButtonPoint(this);
            // The status bar height is added to the button's y before any landscape mapping.
            vActionButtonPoint.y += (float) DisplayUtils.getStatusBarHeight(this);
            // In landscape the point is moved onto the rotated axes. For example, (600, 1500) on a
            // 1080 px screen width with a 240 px target becomes (1500, 240).
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                vActionButtonPoint =
                        new PointF(vActionButtonPoint.y, DisplayUtils.getScreenWidth(this) - vActionButtonPoint.x - targetWidth);
            }

            // The pivot is the top-left corner, so the translation puts the shrunk view's top-left
            // corner at the button point.
            playerView.setPivotX(0f);
            playerView.setPivotY(0f);
            // Runs a 200 ms decelerating animation, and VideoFinishRunnable runs when it ends.
            playerView.animate().scaleX(xScale).scaleY(yScale)
                    .translationX(vActionButtonPoint.x) .translationY(vActionButtonPoint.y)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator()).withEndAction(new VideoFinishRunnable(this))
                    .start();
        } else {
            finish();
        }
    }

    /**
     * Hides the controller when controlsVisible is set and shows it otherwise.
     */
    static void togglePlayerControls(VideoPlayActivity activity) {
        if (activity.controlsVisible) {
            activity.playerView.hideController();
        } else {
            activity.playerView.showController();
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryManager.getGalleryConfig();

        final Window window = VideoPlayActivity.this.getWindow();
        // The full-screen flags are set before setContentView.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps an existing controller reference and otherwise takes the shared manager.
        if (playerController == null) {
            playerController = VideoPlayerManager.getInstance();
        }
        AlbumFile albumFile = getIntent().getParcelableExtra("PLAY_ALBUM_FILE");

        if (albumFile != null) {
            // A given file is played only when HideFileUtils.isOldVersionFile accepts its path.
            // Otherwise the activity logs and closes before any view is set.
            if (!HideFileUtils.isOldVersionFile(albumFile.getPath())) {
                LogUtils.i(TAG, albumFile.getPath() + " is not a video");
                finish();
                return;
            }
        }

        int videoOrientation = getIntent().getIntExtra(EXTRA_KEY_PLAYER_ORIENTATION, -1);

        boolean keepPlaying = false;
        // No file means resume the current playback, and this throws if nothing is playing. The
        // file and the orientation code then come from the manager.
        if (albumFile == null) {
            if (!playerController.isPlaying()) {
                throw new IllegalStateException("no video to play");
            }
            // keepPlaying stops play from being called below, so the current playback is not
            // restarted.
            keepPlaying = true;
            albumFile = playerController.getAlbumFile();
            videoOrientation = playerController.getOrientation();
        }

        // The requested orientation is changed only when it differs from the current request.
        if (videoOrientation == 1) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (videoOrientation == 2) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            Log.e(TAG, "no EXTRA_KEY_PLAYER_ORIENTATION found");
        }
        setContentView(R.layout.activity_video_play);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_minimize);

        swipeControls = (RelativeLayout) findViewById(R.id.player_swipe_controls);
        fastForwardIcon = (ImageView) findViewById(R.id.iv_fast_forward_ic);
        fastRewindIcon = (ImageView) findViewById(R.id.iv_fast_rewind_ic);
        seekToText = (TextView) findViewById(R.id.tv_seek_to);
        seekTotalText = (TextView) findViewById(R.id.tv_seek_total);

        // A failure anywhere in this block only logs and shows a toast. The activity stays open
        // and the title is still set.
        try {
            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            if (!keepPlaying) {
                playerController.play(this, albumFile, videoOrientation);
            }
            playerView.setControllerVisibilityListener(new VideoControllerVisibilityListener(this));
            playerView.setKeepScreenOn(true);
            playerView.setOnTouchListener(touchListener);
            // Binding happens after the listeners are attached to the view.
            playerController.bindView(playerView);
        } catch (Exception e) {
            Log.e(TAG, "load exoplayer exception", e);
            Toast.makeText(this,
                    this.getString(R.string.video_unavailable),
                    Toast.LENGTH_LONG).show();
        }

        ActionBar actionBar = getSupportActionBar();
        // The title is the file name without its directory and without up to two extensions. For
        // /a/b/clip.mp4.x, dotAt is 13 and slashAt is 5, giving clip.mp4, and then realDot is 4,
        // leaving clip. If no dot follows the last separator, the full path stays as the title.
        String title = albumFile.getPath();

        int dotAt = title.trim().lastIndexOf('.');
        int slashAt = title.lastIndexOf(File.separator) + 1;

        if (slashAt < dotAt) {
            title = title.substring(slashAt, dotAt);
            int realDot = title.lastIndexOf(".");
            if (realDot > 0) {
                title = title.substring(0, realDot);
            }
        }
        actionBar.setTitle(title);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_player, menu);
        // Returning true shows the menu.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item, known or not, is reported as handled because the method returns true.
        switch (id) {
            case android.R.id.home:
                // Home shrinks the player away just as back does, and does not release the player
                // here.
                exitWithAnimation();
                break;
            case R.id.menu_close_player:
                if (playerController != null) {
                    // The close item releases the shared player before finishing.
                    playerController.release();
                }
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access is checked again on every resume, including the first one after onCreate.
        GalleryManager.getVaultManager().checkAccess(this);
    }
}
