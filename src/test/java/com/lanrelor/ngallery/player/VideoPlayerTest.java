/*
 * Plays a hidden video end to end under Robolectric. setUp builds a small MP4 byte layout,
 * preview() hides it into an album folder and opens the preview, and play() follows the preview's
 * play button into VideoPlayActivity. The VideoPlayerManager singleton is shared by every activity
 * here and by the assertions, which read its player, position and playing state directly. tearDown
 * releases it and clears the AlbumSelection singleton, so no test inherits another test's player
 * or selection. Other tests read hidden files through EncryptedDataSourceFactory directly, drive
 * swipes and taps on the player view, and send system broadcasts that must pause playback.
 */
package com.lanrelor.ngallery.player;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.media.exo.source.EncryptedDataSourceFactory;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.ui.GalleryActivity;
import com.lanrelor.ngallery.ui.PreviewActivity;
import com.lanrelor.ngallery.ui.VideoPlayActivity;
import com.lanrelor.ngallery.ui.layout.ActionButtonLayout;
import com.lanrelor.ngallery.util.DisplayUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same singleton instance the activities use, so assertions see the live player state.
     */
    private final VideoPlayerManager manager = VideoPlayerManager.getInstance();
    /**
     * Album folder under external storage, created in setUp; preview() writes its plain copy in
     * the parent and its hidden copy here.
     */
    private File dir;
    /**
     * Plain MP4 bytes that every test writes as its clip content.
     */
    private byte[] video;

    @Before
    public void setUp() throws IOException {
        // mkdirs returns false when the folder survives from an earlier test; the result is
        // ignored, so that is harmless.
        dir = new File(Environment.getExternalStorageDirectory(), "SomeGalleryCN/main album");
        dir.mkdirs();
        // A 2-minute MP4 as far as a player reads it: moov > mvhd (time scale 1000, duration
        // 120000), then an mdat box.
        ByteBuffer mp4 = ByteBuffer.allocate(140);
        mp4.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        mp4.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(120000);
        // Jumps past the rest of the moov box, left as zeros, to where the mdat box must start.
        mp4.position(116);
        mp4.putInt(24).put("mdat".getBytes()).put("the frames!!".getBytes());
        video = mp4.array();
    }

    @After
    public void tearDown() {
        // Both are singletons that outlive a single test, so without this the next test would find
        // a player still running and the previous selection still set.
        manager.release();
        AlbumSelection.getInstance().clear();
    }

    /** Hides the video the way the app does and opens it in the preview. */
    private PreviewActivity preview() throws IOException {
        // The plain copy goes in the gallery root, outside the album folder, so only the hidden
        // copy is in the album.
        File plain = new File(dir.getParentFile(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            out.write(video);
        }
        // Only the name part of the encoded path is kept, and it is placed inside the album
        // folder.
        File hidden = new File(dir, new File(HideFileUtils.encodeFileName(plain.getPath())).getName());
        FileEncryptor.encryptFromTo(plain.getPath(), hidden.getPath());
        AlbumFile file = new AlbumFile(hidden);
        // Set explicitly here; the AlbumFile built in the non-video test leaves it unset.
        file.setMediaType(2);
        ArrayList<AlbumFile> files = new ArrayList<>(Arrays.asList(file));
        // The preview gets the file from this singleton, because the intent carries only the
        // folder, so the list and index 0 must be set before the activity is built.
        AlbumSelection.getInstance().addAlbumFiles(files);
        AlbumSelection.getInstance().setSelectedIndex(0);
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("CURRENT_DIR", dir.getPath());
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is checked against the expected class and then built by hand; if nothing was started,
        // this fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Runs the work the new activity posted to the main looper before the caller asserts on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private VideoPlayActivity play() throws IOException {
        PreviewActivity preview = preview();
        preview.findViewById(R.id.preview_play).performClick();
        return startNext(preview, VideoPlayActivity.class);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at y 100 with no meta state; only x changes between calls, so
        // every move is purely horizontal.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        // Dispatch is synchronous, so the event can go back to the pool right away.
        event.recycle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playButtonPlaysHiddenVideoFromItsOwnBytes() throws IOException {
        VideoPlayActivity activity = play();

        // The duration comes from the video's boxes, which are found only past the header.
        assertTrue(manager.isPlaying());
        // 120000 ms matches the mvhd duration of 120000 at time scale 1000, which can only be read
        // through the decrypting source.
        assertEquals(120000, manager.getDuration());
        // The title is the file name without its extension, taken from clip.mp4.
        assertEquals("clip", activity.getSupportActionBar().getTitle());
        SimpleExoPlayerView playerView = activity.findViewById(R.id.player_view);
        // The on-screen view must be attached to the manager's player, not to a player of its own.
        assertSame(manager.player, playerView.getPlayer());
    }

    @Test
    public void fileThatIsNotAVideoClosesThePlayerUnplayed() throws IOException {
        File plain = new File(dir.getParentFile(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            out.write(video);
        }
        // The file holds the same MP4 bytes under a .jpg name; here the hidden path keeps the full
        // encoded path inside the album, and no media type is set.
        File hidden = new File(HideFileUtils.encodeFileName(new File(dir, "photo.jpg").getPath()));
        FileEncryptor.encryptFromTo(plain.getPath(), hidden.getPath());
        // Skips the preview and hands the file to the player directly through the intent extra.
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("PLAY_ALBUM_FILE", new AlbumFile(hidden));
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The activity is expected to finish during setup and leave the manager stopped.
        assertTrue(activity.isFinishing());
        assertFalse(manager.isPlaying());
    }

    @Test
    public void dataSourceSkipsHeaderOfHiddenFilesOnlyAndReadsTheRangeAsked() throws IOException {
        // A file named like a temporary plain file is the control case: it must be read as it is,
        // from byte 0.
        File temp = new File(dir, "old.mp4.temp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(video);
        }
        File hidden = new File(dir, "clip.bXA0.11");
        FileEncryptor.encryptFromTo(temp.getPath(), hidden.getPath());
        // The hidden output is the plain bytes plus a 32-byte header: 140 + 32 = 172 bytes.
        assertEquals(video.length + 32, hidden.length());

        // A length of -1 means unbounded, so the whole 140-byte file comes back unchanged.
        assertArrayEquals(video, read(temp, 0, -1));
        // Position 116 is a position in the plain content, so the source must add the 32-byte
        // header itself; it returns the 24-byte mdat box, bytes 116 to 140.
        assertArrayEquals(Arrays.copyOfRange(video, 116, 140), read(hidden, 116, -1));
        // A bounded read of 4 bytes from plain offset 124, so the source must stop at the
        // requested length and not at end of file.
        assertArrayEquals(Arrays.copyOfRange(video, 124, 128), read(hidden, 124, 4));
    }

    private byte[] read(File file, long position, long length) throws IOException {
        DataSource source = new EncryptedDataSourceFactory(app, "ua", null).createDataSource();
        source.open(new DataSpec(Uri.parse(file.getPath()), position, length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 7-byte buffer makes the reads span several calls and land across the 32-byte header
        // and the box boundaries, which checks that offsets carry over between reads.
        byte[] buffer = new byte[7];
        // Reads until the source reports end of input as -1.
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    @Test
    public void swipeSeeksWithOverlayAndTapTogglesControls() throws IOException {
        VideoPlayActivity activity = play();
        View playerView = activity.findViewById(R.id.player_view);
        View overlay = activity.findViewById(R.id.player_swipe_controls);
        // The drag distance is a fraction of the screen width, so the expected seek does not
        // depend on the emulated display size.
        float quarter = DisplayUtils.getScreenWidth(activity) / 4f;

        touch(playerView, MotionEvent.ACTION_DOWN, 10);
        touch(playerView, MotionEvent.ACTION_MOVE, 10 + quarter);
        // A quarter-width drag to the right previews a seek to 00:15 of 02:00 and shows the
        // fast-forward icon, but the player itself stays at 0 until the finger lifts.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_fast_forward_ic).getVisibility());
        assertEquals("00:15", text(activity, R.id.tv_seek_to));
        assertEquals("02:00", text(activity, R.id.tv_seek_total));
        assertEquals(0, manager.getCurrentPosition());

        touch(playerView, MotionEvent.ACTION_UP, 10 + quarter);
        // Lifting the finger applies the previewed 15000 ms seek.
        assertEquals(15000, manager.getCurrentPosition());
        // The overlay stays up for 3000 ms after the seek: it is still shown at 2900 ms and gone
        // after 100 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, overlay.getVisibility());

        View toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // A down and an up at the same x, with no move between them, count as a tap; a tap toggles
        // the toolbar and does not seek.
        touch(playerView, MotionEvent.ACTION_DOWN, 50);
        touch(playerView, MotionEvent.ACTION_UP, 50);
        assertEquals(View.INVISIBLE, toolbar.getVisibility());
        touch(playerView, MotionEvent.ACTION_DOWN, 50);
        touch(playerView, MotionEvent.ACTION_UP, 50);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // Two taps left the position where the swipe put it.
        assertEquals(15000, manager.getCurrentPosition());
    }

    @Test
    public void backShrinksIntoFloatingPlayerThatReopensAndCloses() throws IOException {
        VideoPlayActivity activity = play();
        // Back does not stop playback: the activity finishes while the manager keeps playing, and
        // one second of looper time lets posted and delayed work complete.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertTrue(manager.isPlaying());

        Intent albumIntent = new Intent(app, GalleryActivity.class).putExtra("WORK_DIR", dir.getPath());
        // The album screen for the same folder shows the floating dock because the manager is
        // still playing.
        ActivityController<GalleryActivity> album = Robolectric.buildActivity(GalleryActivity.class, albumIntent).setup();
        View floating = album.get().findViewById(R.id.floating_dock_layout);
        assertEquals(View.VISIBLE, floating.getVisibility());
        PointF corner = ActionButtonLayout.getActionButtonPoint(album.get());
        // The dock sits at the height of the action button point, within half a pixel.
        assertEquals(corner.y, floating.getTranslationY(), 0.5f);
        // The dock's first child is a player view that shares the manager's player, so playback
        // continues without a new player.
        assertSame(manager.player, ((SimpleExoPlayerView) ((android.view.ViewGroup) floating).getChildAt(0)).getPlayer());

        // Tapping the dock starts VideoPlayActivity again, with the same title and the same
        // player.
        floating.performClick();
        VideoPlayActivity reopened = startNext(album.get(), VideoPlayActivity.class);
        assertEquals("clip", reopened.getSupportActionBar().getTitle());
        assertSame(manager.player, ((SimpleExoPlayerView) reopened.findViewById(R.id.player_view)).getPlayer());

        // The close menu item finishes the player activity and stops playback.
        shadowOf(reopened).clickMenuItem(R.id.menu_close_player);
        assertTrue(reopened.isFinishing());
        assertFalse(manager.isPlaying());
        // The dock's visibility is expected to update only after the album screen goes through
        // pause and resume.
        album.pause().resume();
        assertEquals(View.GONE, floating.getVisibility());
    }

    @Test
    public void unpluggedHeadphonesPausePlayback() throws IOException {
        // Unplugging headphones arrives as the audio-becoming-noisy broadcast.
        assertBroadcastPauses(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    @Test
    public void homeKeyPausesPlayback() throws IOException {
        // The home key arrives as a close-system-dialogs broadcast whose reason is homekey.
        assertBroadcastPauses(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
    }

    private void assertBroadcastPauses(Intent broadcast) throws IOException {
        play();
        SimpleExoPlayer player = manager.player;
        // Starts as true, so the assertion fails unless a state change reports playWhenReady as
        // false; the array lets the lambda write the value.
        final boolean[] playWhenReady = {true};
        // A dynamic proxy implements the listener interface and records only the first argument of
        // onPlayerStateChanged.
        player.addListener((Player.EventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Player.EventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPlayerStateChanged")) playWhenReady[0] = (Boolean) args[0];
                    // equals answers by identity, so the listener is equal only to itself; every
                    // other call, including the void callbacks, returns null.
                    return method.getName().equals("equals") ? (Object) (proxy == args[0]) : null;
                }));

        app.sendBroadcast(broadcast);
        // Lets the registered receivers handle the broadcast on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playWhenReady[0]);
    }
}
