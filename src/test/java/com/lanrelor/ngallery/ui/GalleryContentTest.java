/*
 * Robolectric tests of the album screen, GalleryActivity. They check that an album shows its
 * hidden files in a four-column grid, or an empty hint when there are none. They also check that
 * the toolbar menu renames and deletes a user album while leaving the camera and trash directories
 * without those items. Rename is checked both on disk and in the AlbumSelection singleton the
 * screen fills.
 */
package com.lanrelor.ngallery.ui;

import static com.lanrelor.ngallery.ui.HiddenFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.GalleryConfig;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryContentTest {
    /**
     * Taken from reset() before each test; used to locate the root, camera and trash directories.
     */
    private GalleryConfig config;

    @Before
    public void setUp() {
        config = reset();
    }

    @Test
    public void albumShowsItsFilesInFourColumnsOrTheEmptyHint() throws Exception {
        File album = album("Trips");
        hide(album, "a.jpg", "A");
        hide(album, "clip.mp4", "V");
        GalleryActivity activity = openAlbum(album);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The grid must lay out four files per row.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, count(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_album_hint).getVisibility());

        // A freshly created folder has no items, so the hint becomes visible instead.
        GalleryActivity empty = openAlbum(album("Empty"));
        assertEquals(0, count(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_album_hint).getVisibility());
    }

    @Test
    public void albumMenuRenamesAndDeletesTheAlbumButNotMainOrTrash() throws Exception {
        File album = album("Trips");
        File hidden = hide(album, "a.jpg", "A");
        GalleryActivity activity = openAlbum(album);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_rename_album));

        // The rename item opens a dialog whose text field receives the new album name before
        // confirming.
        shadowOf(activity).clickMenuItem(R.id.menu_rename_album);
        ((EditText) dialog().findViewById(R.id.new_album_edittext)).setText("Holiday");
        confirm();
        File renamed = new File(config.getRootDir(), "Holiday");
        assertTrue(renamed.isDirectory());
        assertFalse(album.exists());
        assertEquals("Holiday", toolbar.getTitle().toString());
        // After the rename, the entries in AlbumSelection point into the renamed folder, not the
        // old path.
        assertEquals(new File(renamed, hidden.getName()).getPath(), AlbumSelection.getInstance().getAlbumFile(0).getPath());

        // Deleting the album removes the folder with its hidden file and finishes the screen.
        shadowOf(activity).clickMenuItem(R.id.menu_delete_album);
        confirm();
        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());

        // The camera and trash folders open without the rename item in their menus.
        for (File dir : new File[]{config.getCameraDir(), config.getTrashDir()}) {
            Toolbar bar = openAlbum(dir).findViewById(R.id.toolbar);
            assertNull(bar.getMenu().findItem(R.id.menu_rename_album));
        }
    }
}
