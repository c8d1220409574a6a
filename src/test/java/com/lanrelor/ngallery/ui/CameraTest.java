/*
 * Tests capture through CameraActivity, which is started from the FAB of the album screen or of an
 * album and hides the captured file in the main album. Each test takes the intent the FAB started
 * and builds CameraActivity from it by hand. answer() then plays the system camera: it checks the
 * capture action and the provider authority, writes bytes to the file behind EXTRA_OUTPUT, and
 * returns a result code. That result is fed back to the screen that started the capture, and its
 * rescanned count shows whether a file was added. HiddenFiles supplies the fresh main album and
 * the looper waits used throughout.
 */
package com.lanrelor.ngallery.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.provider.CameraFileProvider;
import com.seltatra.app.gallery.MainActivity;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Photos and videos taken from the FAB of the album screen or of an album; the system camera is
 * answered as it would answer, writing to the content Uri it was handed.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * The album screen, which starts captures and receives their results.
     */
    private MainActivity albums;
    /**
     * Where captures are expected to end up hidden; tests check that it holds exactly the one
     * hidden file, or nothing.
     */
    private File mainAlbum;

    @Before
    public void setUp() {
        mainAlbum = HiddenFiles.reset().getCameraDir();
        // The gallery root keeps the storage of the first test run; the camera's paths must too.
        ShadowEnvironment.setExternalStorageDirectory(mainAlbum.getParentFile().getParentFile().toPath());
        albums = Robolectric.buildActivity(MainActivity.class).setup().get();
        HiddenFiles.idle();
    }

    private ShadowActivity.IntentForResult tap(int fab) {
        albums.findViewById(fab).performClick();
        // The FAB starts CameraActivity for a result; the recorded intent both builds the camera
        // and identifies the result sent back later.
        return shadowOf(albums).getNextStartedActivityForResult();
    }

    /** Answers the capture: writes content (empty on a cancel) where EXTRA_OUTPUT points. */
    private static void answer(CameraActivity camera, String action, int result, String content) throws Exception {
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // The camera must ask for the capture type that matches the button.
        assertEquals(action, capture.intent.getAction());
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider serves <external storage>/<path> as content://<authority>/external/<path>.
        assertEquals(CameraFileProvider.getAuthority(camera), uri.getAuthority());
        // Strips the /external/ prefix to get the path relative to external storage, then writes
        // there as the camera would.
        File target = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        Files.write(target.toPath(), content.getBytes("UTF-8"));
        // The result carries no intent, since the capture was written to EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(capture.intent, result, null);
        HiddenFiles.idle();
    }

    /** The album screen takes the camera's result and rescans; returns the main album's counts. */
    private String returnToAlbums(ShadowActivity.IntentForResult started, CameraActivity camera) {
        assertTrue(camera.isFinishing());
        // Forwards the camera's own result code and intent to the album screen, as Android would.
        shadowOf(albums).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        HiddenFiles.idle();
        // Card 0 is the main album.
        return ((TextView) HiddenFiles.item(albums, R.id.recycler_view, 0).itemView.findViewById(R.id.tv_album_desc)).getText().toString();
    }

    private void assertHiddenOnly(String plainPath, String content) throws Exception {
        File hidden = new File(HideFileUtils.encodeFileName(plainPath));
        // The main album must hold only the hidden copy, under its encoded name.
        assertArrayEquals(new String[]{hidden.getName()}, mainAlbum.list());
        byte[] bytes = Files.readAllBytes(hidden.toPath());
        // The hidden file is the 32-byte header plus the content, and the bytes after the header
        // must read back as the content itself; the content is ASCII, so its length equals its
        // byte count.
        assertEquals(32 + content.length(), bytes.length);
        assertEquals(content, new String(bytes, 32, content.length(), "UTF-8"));
        // The plain capture file at KEY_INPUT_FILE_PATH must be gone.
        assertFalse(new File(plainPath).exists());
    }

    @Test
    public void photoAsksForCameraThenIsHiddenInMainAlbum() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult started = tap(R.id.ft_take_a_photo);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Only the permission prompt is up; no capture before the grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(camera).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission result, so it is passed to the activity
        // directly.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        answer(camera, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, "photo");

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertHiddenOnly(started.intent.getStringExtra("KEY_INPUT_FILE_PATH"), "photo");
        // Back on the album screen, the photo counts as one image.
        assertEquals("1 images, 0 videos", returnToAlbums(started, camera));
    }

    @Test
    public void videoTakenInsideTheAlbumIsHiddenThereAndShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This time the capture starts inside the main album, from the album's own FAB.
        GalleryActivity album = HiddenFiles.openAlbum(mainAlbum);
        album.findViewById(R.id.ft_take_a_video).performClick();
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        answer(camera, MediaStore.ACTION_VIDEO_CAPTURE, Activity.RESULT_OK, "video");

        assertHiddenOnly(started.intent.getStringExtra("KEY_INPUT_FILE_PATH"), "video");
        shadowOf(album).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        HiddenFiles.idle();
        // The album shows the new video after it receives the result.
        assertEquals(1, HiddenFiles.count(album));
    }

    @Test
    public void deniedCameraEndsAsACancelWithoutAskingAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult started = tap(R.id.ft_take_a_photo);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        // Consumes the permission prompt, so the next check sees only activities started after the
        // denial.
        shadowOf(camera).getNextStartedActivityForResult();
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // After a denial neither a capture nor a second permission prompt is started.
        assertEquals(null, shadowOf(camera).getNextStartedActivityForResult());
        // The camera finishes and the main album stays empty.
        assertEquals("0 images, 0 videos", returnToAlbums(started, camera));
    }

    @Test
    public void cancelledCaptureAddsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult started = tap(R.id.ft_take_a_photo);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        // A cancel writes nothing and returns RESULT_CANCELED.
        answer(camera, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, "");

        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        // Nothing is left in the main album, not even an empty file.
        assertEquals(0, mainAlbum.list().length);
        assertEquals("0 images, 0 videos", returnToAlbums(started, camera));
    }
}
