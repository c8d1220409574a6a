/*
 * Drives the album grid through MainActivity against real folders under the gallery root. It
 * covers the storage permission prompts, the scan that fills the grid, card order and counts, the
 * new, rename and delete album dialogs, and the floating action menu. setUp wipes the root, makes
 * an empty zoo album and a Beach album holding three hidden files, and grants storage by default;
 * tests that need a denial revoke it first. Scans and renames finish off the main thread, so
 * settle() polls the refresh spinner and then lays the grid out at a fixed size, which lets cards
 * be looked up by adapter position.
 */
package com.lanrelor.ngallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.util.FileUtils;
import com.seltatra.app.gallery.MainActivity;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The album grid as the app starts it: MainActivity over album folders under the gallery root.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumGridTest {
    /**
     * Both storage permissions, in the order the activity is expected to request them and in which
     * answer() reports the results.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File root;

    @Before
    public void setUp() throws Exception {
        // Uses whatever root the config already holds, so the files land where the activity will
        // scan.
        root = GalleryManager.getGalleryConfig().getRootDir();
        // Starting from an empty root keeps albums and counts from earlier tests out of the grid.
        FileUtils.deleteFile(root.getPath());
        File zoo = new File(root, "zoo");
        File beach = new File(root, "Beach");
        // mkdirs fails if a folder survived the delete, which would make the expected counts
        // unreliable.
        assertTrue(zoo.mkdirs() && beach.mkdirs());
        hide(beach, "a.jpg");
        hide(beach, "b.png");
        hide(beach, "c.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static void hide(File dir, String name) throws Exception {
        // The plain file goes two levels above the album, outside the gallery root, so the scan
        // finds only the hidden copy.
        File plain = new File(dir.getParentFile().getParentFile(), name);
        FileOutputStream out = new FileOutputStream(plain);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // The hidden copy is written at the full encoded path of the file inside the album.
        FileEncryptor.encryptFromTo(plain.getPath(), HideFileUtils.encodeFileName(new File(dir, name).getPath()));
    }

    private static AlbumActivity start() {
        // MainActivity is started the way the app starts it, and then used as an AlbumActivity.
        AlbumActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Lets a scan or rename on the thread pool finish and its result reach the grid. */
    private static void settle(AlbumActivity activity) {
        // Waits at most 500 rounds of 10 ms, about five seconds, while the spinner shows; each
        // round first runs main-looper work, so a finished scan can stop the spinner.
        for (int i = 0; i < 500 && activity.refreshLayout.isRefreshing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // One more idle delivers anything posted after the spinner stopped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Robolectric lays nothing out by itself; a fixed 1080 by 4000 layout pass gives every
        // card a view holder, which card() needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static View card(AlbumActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // For a position that was not laid out there is no holder, and this fails with a
        // NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static List<String> titles(AlbumActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Reads every card's title in adapter order, so the list checks both which albums appear
        // and their order.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(text(card(activity, i), R.id.tv_album_title));
        }
        return titles;
    }

    /** The system's answer to the open permission prompt. */
    private static void answer(AlbumActivity activity, int result) {
        // The permission request shows up as an intent started for a result; its result is fed
        // back with the permission names and one result per name, both set to the same value.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
    }

    private static AlertDialog dialog() {
        // The latest dialog shown; tests call this again after each action instead of keeping a
        // reference.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void typeAndConfirm(String name) {
        TextView input = dialog().findViewById(R.id.new_album_edittext);
        input.setText(name);
        // The positive button runs the name check; on an error the dialog is expected to stay
        // open.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFromAlbumMenu(AlbumActivity activity, int position, int item) throws Exception {
        card(activity, position).findViewById(R.id.iv_album_more_ops).performClick();
        // The popup menu is not in the view tree, so the instance the activity keeps in its
        // private popupMenu field is read by reflection.
        Field field = AlbumActivity.class.getDeclaredField("popupMenu");
        field.setAccessible(true);
        PopupMenu menu = (PopupMenu) field.get(activity);
        // Runs the item's action as if the user had selected it.
        menu.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAsksForStorageThenScansAlbumsAndRefreshes() throws Exception {
        // Undoes the grant from setUp, so the activity must ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        AlbumActivity activity = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        // Without the permission no scan runs, so the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        // Granted before the answer, so the package manager agrees with the result reported next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        settle(activity);
        // The first scan creates the main album, the Trash and a .nomedia entry, all as
        // directories.
        assertTrue(new File(root, "main album").isDirectory() && new File(root, "Trash").isDirectory()
                && new File(root, ".nomedia").isDirectory());
        // Main album comes first and Trash last, with the other albums between them in name order.
        assertEquals(Arrays.asList("Main album", "Beach", "zoo", "Trash"), titles(activity));
        // Beach holds a.jpg and b.png as images and c.mp4 as a video; zoo is empty.
        assertEquals("2 images, 1 videos", text(card(activity, 1), R.id.tv_album_desc));
        assertEquals("0 images, 0 videos", text(card(activity, 2), R.id.tv_album_desc));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        assertTrue(new File(root, "Mountains").mkdir());
        // A swipe gesture is not simulated, so the refresh listener stored in SwipeRefreshLayout's
        // private mListener is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        settle(activity);
        // After the refresh, the new folder appears in its sorted place.
        assertEquals(Arrays.asList("Main album", "Beach", "Mountains", "zoo", "Trash"), titles(activity));
    }

    @Test
    public void configAskedForBeforeInitIsTheAppFolder() throws Exception {
        // The static config is cleared to model a call before init, then restored in finally so
        // that later tests keep the same root.
        Field config = GalleryManager.class.getDeclaredField("galleryConfig");
        config.setAccessible(true);
        Object given = config.get(null);
        config.set(null, null);
        try {
            // With no config, the root defaults to SomeGalleryCN on external storage.
            assertEquals(new File(Environment.getExternalStorageDirectory(), "SomeGalleryCN"),
                    GalleryManager.getGalleryConfig().getRootDir());
        } finally {
            config.set(null, given);
        }
    }

    @Test
    public void deniedStorageAsksAgainAndRationaleShowsTheExplanation() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // Sets the rationale flag to true for the first storage permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(STORAGE[0], true);
        AlbumActivity activity = start();
        // When a rationale is due, the explanation appears as a toast and the request is still
        // made.
        assertEquals(activity.getString(R.string.perm_explain_read_storage), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);

        answer(activity, PackageManager.PERMISSION_DENIED);
        // A denial leads to a fresh request, a different object from the first one, and the grid
        // stays empty.
        assertTrue(shadowOf(activity).getLastRequestedPermission() != asked);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tapOnCardOpensThatAlbum() {
        AlbumActivity activity = start();
        // Card 1 is Beach; tapping its image opens GalleryActivity with the album's absolute path.
        card(activity, 1).findViewById(R.id.iv_gallery_content_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(root, "Beach").getAbsolutePath(), intent.getStringExtra("WORK_DIR"));
    }

    @Test
    public void newAlbumFromFabMakesFolderAndCardInOrder() {
        AlbumActivity activity = start();
        activity.findViewById(R.id.ft_add_album).performClick();
        TextInputLayout layout = dialog().findViewById(R.id.new_album_textinput_layout);

        // An empty name is rejected with the format error.
        typeAndConfirm("");
        assertEquals(activity.getString(R.string.dialog_error_album_name_format), layout.getError().toString());
        // The name of an existing folder gets the exists error, and the dialog stays open.
        typeAndConfirm("zoo");
        assertEquals(activity.getString(R.string.dialog_error_album_name_exist, "zoo"), layout.getError().toString());
        assertTrue(dialog().isShowing());

        // A valid name closes the dialog and creates the folder at once; its card appears only
        // after the rescan.
        typeAndConfirm("Lake");
        assertFalse(dialog().isShowing());
        assertTrue(new File(root, "Lake").isDirectory());
        settle(activity);
        assertEquals(Arrays.asList("Main album", "Beach", "Lake", "zoo", "Trash"), titles(activity));
    }

    @Test
    public void albumMenuRenamesAndDeletesButNotBuiltInAlbums() throws Exception {
        AlbumActivity activity = start();
        // Cards 0 and 3 are the built-in Main album and Trash; their menu buttons create no popup,
        // so the field stays null.
        card(activity, 0).findViewById(R.id.iv_album_more_ops).performClick();
        card(activity, 3).findViewById(R.id.iv_album_more_ops).performClick();
        Field field = AlbumActivity.class.getDeclaredField("popupMenu");
        field.setAccessible(true);
        assertNull(field.get(activity));

        chooseFromAlbumMenu(activity, 1, R.id.menu_rename_album);
        // The rename dialog is prefilled with the album's current name.
        assertEquals("Beach", ((TextView) dialog().findViewById(R.id.new_album_edittext)).getText().toString());
        typeAndConfirm("Alps");
        // The rename finishes off the main thread, so this waits, for up to 500 rounds, until the
        // grid shows the new title.
        for (int i = 0; i < 500 && !titles(activity).contains("Alps"); i++) {
            sleep();
            settle(activity);
        }
        assertFalse(new File(root, "Beach").exists());
        // All three hidden files moved along with the folder, and the card keeps the same counts.
        assertEquals(3, new File(root, "Alps").list().length);
        assertEquals(Arrays.asList("Main album", "Alps", "zoo", "Trash"), titles(activity));
        assertEquals("2 images, 1 videos", text(card(activity, 1), R.id.tv_album_desc));

        // After the rename, position 2 is zoo.
        chooseFromAlbumMenu(activity, 2, R.id.menu_delete_album);
        assertTrue(dialog().isShowing());
        // Deletion needs this confirmation; only then is the folder removed and its card dropped.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertFalse(new File(root, "zoo").exists());
        assertEquals(Arrays.asList("Main album", "Alps", "Trash"), titles(activity));
    }

    @Test
    public void fabMenuDimsAndStartsImportAndCameraWithMainAlbum() {
        AlbumActivity activity = start();
        View dim = activity.findViewById(R.id.fab_bg);
        // The path the camera buttons are expected to pass as the target album.
        String mainAlbum = new File(root, "main album").getPath();
        // Parallel arrays: for each index i they give the button and the expected activity, and
        // the expected request code is 100 + i.
        int[] buttons = {R.id.ft_import_video_photo, R.id.ft_take_a_photo, R.id.ft_take_a_video};
        String[] targets = {ImportMainActivity.class.getName(), CameraActivity.class.getName(),
                CameraActivity.class.getName()};
        for (int i = 0; i < buttons.length; i++) {
            // The menu collapses after each action, so it is expanded again in every round.
            activity.findViewById(R.id.fab_expand_menu_button).performClick();
            assertTrue(activity.actionsMenu.isExpanded());
            assertEquals(View.VISIBLE, dim.getVisibility());
            activity.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(targets[i], started.intent.getComponent().getClassName());
            assertEquals(100 + i, started.requestCode);
            // Only the camera buttons carry the main album path; the import button passes no album
            // extra.
            assertEquals(i == 0 ? null : mainAlbum, started.intent.getStringExtra("EXTRA_KEY_ALBUM_DIR"));
            assertFalse(activity.actionsMenu.isExpanded());
            assertEquals(View.GONE, dim.getVisibility());
        }

        activity.findViewById(R.id.fab_expand_menu_button).performClick();
        // Tapping the dim background collapses the menu without starting anything.
        dim.performClick();
        assertFalse(activity.actionsMenu.isExpanded());
        assertEquals(View.GONE, dim.getVisibility());
    }
}
