/*
 * Robolectric tests that go from an album's grid into the preview screen and check that each
 * preview action works on the page being shown. The tap helper opens a GalleryActivity for an
 * album and clicks a grid item. It then builds PreviewActivity from the intent the gallery started
 * for a result, so the preview gets the same extras a real start would carry. The gallery and that
 * intent stay in fields so a test can hand the preview's result back to the gallery. The
 * AlbumSelection singleton, filled by the screens, is how the tests learn which file sits at a
 * pager position.
 */
package com.lanrelor.ngallery.ui;

import static com.lanrelor.ngallery.ui.HiddenFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.ui.widget.photoview.AttacherImageView;
import com.lanrelor.ngallery.ui.widget.photoview.CustomTagedImageView;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private GalleryConfig config;
    private GalleryActivity gallery;
    /**
     * Kept so a test can pass this same request intent to receiveResult, as the framework would
     * when the preview returns.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        config = reset();
    }

    private PreviewActivity tap(File album, int position) {
        gallery = openAlbum(album);
        // The click is expected to start the preview for a result, so
        // getNextStartedActivityForResult returns it; it is null if the click started nothing, and
        // the next line then fails.
        item(gallery, R.id.recycler_view, position).itemView.performClick();
        started = shadowOf(gallery).getNextStartedActivityForResult();
        // setup() runs the whole create, start, resume and visible sequence, so the pager and
        // action bar exist before the test looks at them.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started.intent).setup().get();
        idle();
        return preview;
    }

    /** Asserts that the title is the original name of the file shown, given by its hidden name. */
    private static String title(PreviewActivity preview, int position, Map<String, String> originals) {
        // A position whose hidden name has no entry in originals gives null here, so the assert
        // fails against any real title.
        String name = originals.get(AlbumSelection.getInstance().getAlbumFile(position).getName());
        assertEquals(name, preview.getSupportActionBar().getTitle().toString());
        return name;
    }

    @Test
    public void tapOpensThePreviewAtTheFileAndDeleteActsOnTheFileShown() throws Exception {
        File album = album("Trips");
        Map<String, String> originals = new HashMap<>();
        originals.put(hide(album, "a.jpg", "A").getName(), "a.jpg");
        originals.put(hide(album, "b.jpg", "B").getName(), "b.jpg");
        originals.put(hide(album, "c.jpg", "C").getName(), "c.jpg");
        PreviewActivity preview = tap(album, 1);
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        assertEquals(1, pager.getCurrentItem());
        String first = title(preview, 1, originals);

        pager.setCurrentItem(2);
        idle();
        assertNotEquals(first, title(preview, 2, originals));
        // Read before the delete click, while the file is still in place, so its path and name can
        // be checked once it has gone.
        AlbumFile shown = AlbumSelection.getInstance().getAlbumFile(2);

        preview.findViewById(R.id.preview_delete).performClick();
        confirm();
        assertFalse(new File(shown.getPath()).exists());
        assertTrue(new File(config.getTrashDir(), shown.getName()).exists());
        // Three files less the one deleted leaves 2, which also shows the trash copy is kept
        // outside the album folder.
        assertEquals(2, album.list().length);
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // Returns the preview's result to the gallery, as happens when the preview closes; the
        // grid should then count 2 items.
        shadowOf(gallery).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        idle();
        assertEquals(2, count(gallery));
    }

    @Test
    public void exportAndMoveInThePreviewActOnTheFileShown() throws Exception {
        File album = album("Trips");
        File work = album("Work");
        Map<String, String> originals = new HashMap<>();
        originals.put(hide(album, "a.jpg", "A").getName(), "a.jpg");
        originals.put(hide(album, "b.jpg", "B").getName(), "b.jpg");
        PreviewActivity preview = tap(album, 1);
        String name = title(preview, 1, originals);
        preview.findViewById(R.id.preview_export).performClick();
        confirm();
        // The export folder must hold exactly one entry, named with the original name shown in the
        // title rather than the hidden name.
        assertArrayEquals(new String[]{name}, config.getExportDir().list());
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // Taken before the second tap so the move can be checked against this file: the Work
        // folder must then hold its hidden name, and the album keeps one of its two files.
        AlbumFile shown = AlbumSelection.getInstance().getAlbumFile(0);
        preview = tap(album, 0);
        preview.findViewById(R.id.preview_move).performClick();
        idle();
        choose("Work");
        confirm();
        assertArrayEquals(new String[]{shown.getName()}, work.list());
        assertEquals(1, album.list().length);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void tapOnImageTogglesBarsAndTapOnVideoPlaysIt() throws Exception {
        File album = album("Trips");
        hide(album, "a.jpg", "A");
        hide(album, "clip.mp4", "V");
        PreviewActivity preview = tap(album, 0);
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        View toolbar = preview.findViewById(R.id.toolbar);
        // The expectation depends on each page's class: an image page toggles the bars and a video
        // page starts the player.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // On an image page the first click hides the toolbar and the second shows it again, so
            // the toolbar is visible when the loop goes on.
            page.performClick();
            if (page instanceof AttacherImageView) {
                assertEquals(View.GONE, toolbar.getVisibility());
                page.performClick();
                assertEquals(View.VISIBLE, toolbar.getVisibility());
            } else {
                assertTrue(page instanceof CustomTagedImageView);
                assertEquals(VideoPlayActivity.class.getName(),
                        shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Without this check, an empty pager would let the loop pass without testing anything; two
        // children means both the image and the video page were built.
        assertEquals(2, pager.getChildCount());
    }
}
