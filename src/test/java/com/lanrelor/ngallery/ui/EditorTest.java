/*
 * Robolectric tests for the multi-select editor that a long press on a gallery cell opens. They
 * cover the selection counter and check marks as cells are toggled, and the export, move and
 * delete actions, each of which ends in a confirmation dialog. Each test builds albums of hidden
 * files through HiddenFiles, opens the gallery and long-presses a cell to get the editor it
 * started. It then drives the editor's views and the latest dialog, checking files on disk and the
 * shared AlbumSelection singleton. Because AsyncTasks run inline, file work is finished once
 * idle() returns.
 */
package com.lanrelor.ngallery.ui;

import static com.lanrelor.ngallery.ui.HiddenFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrelor.ngallery.AlbumSelection;
import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Set by reset() before each test; the tests use it to find the export, thumbnail, trash and
     * root directories they assert on.
     */
    private GalleryConfig config;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with empty gallery folders, granted storage
        // permissions and AsyncTasks that run on the calling thread.
        config = reset();
    }

    /** Long-presses the file at the position in the album and opens the editor it starts. */
    private static EditGalleryActivity longPress(File album, int position) {
        GalleryActivity gallery = openAlbum(album);
        // item() measures and lays out the list first, so a holder exists at this position.
        View cell = item(gallery, R.id.recycler_view, position).itemView;
        // Held past the long-press timeout, then lifted: the editor starts, and nothing else.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The down event is stamped at 0 ms and the up at 1000 ms; advancing the main looper by a
        // second in between runs the pending long-press callback before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // The gallery only records the editor intent it started for result, so the test builds the
        // editor from that intent itself.
        EditGalleryActivity editor = Robolectric.buildActivity(EditGalleryActivity.class,
                shadowOf(gallery).getNextStartedActivityForResult().intent).setup().get();
        // A second started activity would mean the long press also triggered a plain tap.
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
        idle();
        return editor;
    }

    /**
     * Reads the editor's selected-count view; the tests compare it with counts written as strings.
     */
    private static String counter(EditGalleryActivity editor) {
        return ((TextView) editor.findViewById(R.id.tv_selected_imgssss)).getText().toString();
    }

    private static void selectAll(EditGalleryActivity editor) {
        editor.findViewById(R.id.tv_select_all).performClick();
        // After select all, the counter must equal the size of the AlbumSelection list, for
        // example "3" for an album of three hidden files.
        assertEquals(String.valueOf(AlbumSelection.getInstance().getAlbumFiles().size()), counter(editor));
    }

    @Test
    public void longPressSelectsTheFileAndTapsToggleTheCounter() throws Exception {
        File album = album("Trips");
        hide(album, "a.jpg", "A");
        hide(album, "b.jpg", "B");
        hide(album, "clip.mp4", "V");
        // Long-pressing position 1 checks only that file, so the counter starts at "1" rather than
        // "0".
        EditGalleryActivity editor = longPress(album, 1);
        assertEquals("1", counter(editor));
        assertTrue(AlbumSelection.getInstance().getAlbumFile(1).isChecked());

        // Editor positions match AlbumSelection positions: tapping position 2 checks the third
        // file and raises the counter to 2, and a second tap unchecks it again.
        item(editor, R.id.editor_content, 2).itemView.performClick();
        assertEquals("2", counter(editor));
        item(editor, R.id.editor_content, 2).itemView.performClick();
        assertEquals("1", counter(editor));
        assertFalse(AlbumSelection.getInstance().getAlbumFile(2).isChecked());

        selectAll(editor);
        // Cancel finishes the editor even with every file selected.
        editor.findViewById(R.id.tv_cancel_edit).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void exportCopiesTheReadableFilesUnderTheirNames() throws Exception {
        File album = album("Trips");
        File photo = hide(album, "a.jpg", "photo bytes");
        hide(album, "clip.mp4", "video bytes");
        EditGalleryActivity editor = longPress(album, 0);
        selectAll(editor);
        editor.findViewById(R.id.export_media).performClick();
        // The first confirm accepts the export dialog; the copies must hold the readable content,
        // not the hidden bytes.
        confirm();
        assertEquals("photo bytes", new String(Files.readAllBytes(new File(config.getExportDir(), "a.jpg").toPath()), "UTF-8"));
        assertEquals("video bytes", new String(Files.readAllBytes(new File(config.getExportDir(), "clip.mp4").toPath()), "UTF-8"));
        // Export copies rather than moves, so the hidden file stays in the album.
        assertTrue(photo.exists());
        // The success message is formatted with the file count, 2, and the export directory path.
        assertEquals(editor.getString(R.string.dialog_content_export_success, 2, config.getExportDir().getPath()),
                message());
        // The second confirm dismisses the success dialog, and only then does the editor report
        // RESULT_OK.
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void moveTakesTheFilesAndThumbnailsToAChosenOrNewAlbum() throws Exception {
        File album = album("Trips");
        File target = album("Work");
        File video = hide(album, "clip.mp4", "V");
        // Thumbnails are keyed by a hash of the hidden file's path; one byte is written so the
        // move has a thumbnail to carry along.
        File thumb = MediaUtils.getHashedFile(config.getThumbnailDir(), video.getPath());
        Files.write(thumb.toPath(), new byte[]{1});
        hide(album, "a.jpg", "A");
        EditGalleryActivity editor = longPress(album, 0);
        selectAll(editor);
        editor.findViewById(R.id.move_media).performClick();
        // Runs the main looper so the album chooser dialog is showing before choose() looks for
        // its radio group.
        idle();
        choose("Work");
        confirm();
        File moved = new File(target, video.getName());
        assertTrue(moved.exists());
        // Both selected files left Trips, so the folder is empty.
        assertEquals(0, album.list().length);
        // The thumbnail under the old path's hash is gone, and a new one exists under the hash of
        // the moved file's path.
        assertFalse(thumb.exists());
        assertTrue(MediaUtils.getHashedFile(config.getThumbnailDir(), moved.getPath()).exists());
        // The result intent lists the affected positions under KEY_EIDTOR_ITEMS.
        assertTrue(shadowOf(editor).getResultIntent().getIntegerArrayListExtra("KEY_EIDTOR_ITEMS").size() > 0);

        // Work now holds two files; the long press selects only the one at position 0.
        editor = longPress(target, 0);
        editor.findViewById(R.id.move_media).performClick();
        idle();
        ((RadioButton) ((RadioGroup) dialog().findViewById(R.id.select_album_radio_group)).getChildAt(0)).performClick();
        confirm();
        ((EditText) dialog().findViewById(R.id.new_album_edittext)).setText("Fresh");
        confirm();
        // Fresh receives the one selected file, and Work keeps the other of its two.
        assertEquals(1, new File(config.getRootDir(), "Fresh").list().length);
        assertEquals(1, target.list().length);
    }

    @Test
    public void deleteMovesToTrashAndFromTrashDeletesForGood() throws Exception {
        File album = album("Trips");
        File photo = hide(album, "a.jpg", "A");
        EditGalleryActivity editor = longPress(album, 0);
        editor.findViewById(R.id.delete_media).performClick();
        // The prompt counts one file, the one selected by the long press.
        assertEquals(editor.getString(R.string.dialog_content_movetotrash, 1), message());
        confirm();
        // The trashed file keeps the hidden file's name inside the trash directory.
        File trashed = new File(config.getTrashDir(), photo.getName());
        assertTrue(trashed.exists());
        assertFalse(photo.exists());

        // Opening the trash directory as an album makes delete ask to remove the file, and
        // confirming there deletes it for good and finishes the editor.
        editor = longPress(config.getTrashDir(), 0);
        editor.findViewById(R.id.delete_media).performClick();
        assertEquals(editor.getString(R.string.dialog_content_remove, 1), message());
        confirm();
        assertFalse(trashed.exists());
        assertTrue(editor.isFinishing());
    }
}
