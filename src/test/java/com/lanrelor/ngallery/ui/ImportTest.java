/*
 * Robolectric tests of importing device media into hidden albums. A fake MediaStore provider
 * registered under the "media" authority answers the app's queries from rows the test inserts. The
 * matching files sit on shadow external storage, and setUp seeds two Camera images and one Movies
 * video. The tests drive ImportMainActivity through its folder list, a folder's file grid and the
 * storage browser, then confirm the selection. They check the hidden files on disk, that the
 * sources are removed, and that the result Intent, sent through a Parcel, reloads the screen that
 * launched the import.
 */
package com.lanrelor.ngallery.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrelor.ngallery.crypto.PrefixedInputStream;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.task.EncryptTask;
import com.lanrelor.ngallery.task.MediaLoader;
import com.lanrelor.ngallery.task.TaskParams;
import com.seltatra.app.gallery.MainActivity;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Import as a user runs it: device media in a MediaStore that answers from the rows inserted, and
 * files on the shadow storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    /** The device's MediaStore: keeps the rows inserted and answers a query with the columns asked. */
    public static class MediaProvider extends ContentProvider {
        /**
         * These are parallel lists: the row at index i was inserted through the URI at index i.
         */
        private final List<Uri> uris = new ArrayList<>();
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            uris.add(uri);
            rows.add(values);
            // The id is the row count after adding, so the first insert returns the URI with /1
            // appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row returns only the asked columns, in the asked order; a column never inserted
            // comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                // Only rows inserted into this exact URI match, so an images query never returns
                // the video row.
                if (uris.get(i).equals(uri)) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < row.length; c++) {
                        row[c] = rows.get(i).get(projection[c]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Shadow external storage root, holding both the media files and the folders the storage
     * browser lists.
     */
    private File storage;

    @Before
    public void setUp() throws Exception {
        // reset() runs first so gallery folders are empty and tasks run inline before the provider
        // is registered and media inserted.
        HiddenFiles.reset();
        // MediaStore content URIs use the "media" authority, so the app's queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        storage = Environment.getExternalStorageDirectory();
        // Each file's content is its own relative path, which lets assertHidden compare a hidden
        // file with the source it came from.
        media("DCIM/Camera/a.jpg", "Camera", false);
        media("DCIM/Camera/b.png", "Camera", false);
        media("Movies/c.mp4", "Movies", true);
    }

    /** Writes a file on the storage and inserts its row into the MediaStore. */
    private File media(String path, String bucket, boolean video) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // The relative path doubles as the content, for example "Movies/c.mp4", 12 bytes.
        Files.write(file.toPath(), path.getBytes("UTF-8"));
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        // The bucket id comes from the name's hashCode, so files with the same bucket name group
        // into one folder.
        values.put("bucket_id", bucket.hashCode());
        values.put("bucket_display_name", bucket);
        // Videos go to the video table and images to the image table; the provider keeps them
        // apart by URI.
        RuntimeEnvironment.getApplication().getContentResolver().insert(video
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private static ImportMainActivity start(Intent intent) {
        // setup() runs the activity through its lifecycle, and idle() lets the media loading post
        // its results.
        ImportMainActivity activity = Robolectric.buildActivity(ImportMainActivity.class, intent).setup().get();
        HiddenFiles.idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows' texts in view nameId, from the list listId. */
    private static List<String> rows(Activity activity, int listId, int nameId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = HiddenFiles.item(activity, listId, i).itemView.findViewById(nameId);
            // A row without this view yields null, which keeps list indexes equal to adapter
            // positions; the browse-storage row has no folder name.
            names.add(view == null ? null : view.getText().toString());
        }
        return names;
    }

    private static void tap(Activity activity, int listId, int position) {
        HiddenFiles.item(activity, listId, position).itemView.performClick();
        HiddenFiles.idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        HiddenFiles.idle();
    }

    /** Delivers the result as the system does between processes: through a Parcel. */
    private static Intent parcelled(Intent data) {
        Parcel parcel = Parcel.obtain();
        // Writing the Intent into a Parcel and reading it back makes its AlbumFile extras go
        // through their Parcelable code.
        data.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The file is hidden: 32 header bytes before the original content. */
    private static void assertHidden(File hidden, String content) throws Exception {
        byte[] bytes = Files.readAllBytes(hidden.toPath());
        // For content "Movies/c.mp4" (12 bytes) the hidden file must be exactly 44 bytes, with the
        // content starting at offset 32.
        assertEquals(32 + content.length(), bytes.length);
        assertEquals(content, new String(bytes, 32, content.length(), "UTF-8"));
    }

    private static File hiddenName(File album, String name) {
        // encodeFileName maps the plain path to the path the app uses for the hidden file.
        return new File(HideFileUtils.encodeFileName(new File(album, name).getPath()));
    }

    @Test
    public void listsDeviceFoldersWithCountsAndRefreshes() throws Exception {
        ImportMainActivity activity = start(new Intent());
        assertEquals(activity.getString(R.string.import_media_title), activity.getSupportActionBar().getTitle());
        // The first row of the folder list is the entry that opens the storage browser.
        assertEquals(activity.getString(R.string.import_browse_storage),
                rows(activity, R.id.recycler_view, R.id.tv_file_name).get(0));
        List<String> names = rows(activity, R.id.recycler_view, R.id.tv_album_folder_name);
        // The browse-storage row plus the Camera and Movies folders make three rows.
        assertEquals(3, names.size());
        assertEquals("2 images, 0 videos", rows(activity, R.id.recycler_view, R.id.tv_album_folder_stat_info)
                .get(names.indexOf("Camera")));

        // A video is added after the list loaded, so it appears only once the list refreshes.
        media("Movies/d.mp4", "Movies", true);
        // SwipeRefreshLayout keeps its listener in a private field; reflection lets the test call
        // onRefresh() as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        HiddenFiles.idle();
        // Once the reload finishes, the refresh spinner is stopped.
        assertFalse(activity.refreshLayout.isRefreshing());
        names = rows(activity, R.id.recycler_view, R.id.tv_album_folder_name);
        // Movies now counts both videos, c.mp4 and d.mp4.
        assertEquals("0 images, 2 videos", rows(activity, R.id.recycler_view, R.id.tv_album_folder_stat_info)
                .get(names.indexOf("Movies")));
    }

    @Test
    public void allImagesAndAllVideosAlbumsHoldEveryScannedFile() {
        MediaLoader loader = new MediaLoader(RuntimeEnvironment.getApplication());
        // Element 0 of each list is the album holding every scanned file of that kind, across all
        // buckets.
        AlbumFolder images = (AlbumFolder) loader.loadImageAlbums().get(0);
        assertEquals(2, images.getFiles().size());
        assertEquals(2, images.getImageCount());
        AlbumFolder videos = (AlbumFolder) loader.loadVideoAlbums().get(0);
        assertEquals(1, videos.getFiles().size());
        assertEquals(1, videos.getVideoCount());
    }

    @Test
    public void folderShowsItsFilesToSelectAndCountsTheSelection() {
        ImportMainActivity activity = start(new Intent());
        int camera = rows(activity, R.id.recycler_view, R.id.tv_album_folder_name).indexOf("Camera");
        // Tapping Camera opens its files in editor_content with nothing selected.
        tap(activity, R.id.recycler_view, camera);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.editor_content)).getAdapter().getItemCount());
        assertEquals("0", text(activity, R.id.tv_selected_imgssss));
        // With no selection the confirm button shows import_no_slct_title; with one file selected
        // it reads "Hide 1".
        assertEquals(activity.getString(R.string.import_no_slct_title), text(activity, R.id.confirm_choice));

        tap(activity, R.id.editor_content, 1);
        assertEquals("1", text(activity, R.id.tv_selected_imgssss));
        assertEquals("Hide 1", text(activity, R.id.confirm_choice));
        tap(activity, R.id.editor_content, 1);
        assertEquals("0", text(activity, R.id.tv_selected_imgssss));

        // Select all checks both Camera files, so the button reads "Hide 2".
        click(activity, R.id.tv_select_all);
        assertEquals("Hide 2", text(activity, R.id.confirm_choice));
        click(activity, R.id.tv_unselect_all);
        assertEquals("0", text(activity, R.id.tv_selected_imgssss));
        // Cancel removes the folder fragment from android.R.id.content, returning to the folder
        // list.
        click(activity, R.id.tv_cancel_edit);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
    }

    @Test
    public void browseStorageEntersFoldersClimbsBackAndSelects() throws Exception {
        // A dot-folder and a non-media file are created to show that the browser lists neither.
        assertTrue(new File(storage, ".private").mkdir() && new File(storage, "notes.txt").createNewFile());
        ImportMainActivity activity = start(new Intent());
        // Position 0 of the folder list opens the storage browser.
        tap(activity, R.id.recycler_view, 0);
        List<String> root = rows(activity, R.id.rv_content, R.id.tv_file_name);
        // ".." always comes first; folders follow by name, so DCIM precedes Movies.
        assertEquals(Arrays.asList("..", "DCIM"), root.subList(0, 2));
        assertTrue(root.contains("Movies"));
        assertFalse(root.contains(".private") || root.contains("notes.txt"));

        // Position 1 is DCIM, which holds only Camera; its position 1 in turn lists the two image
        // files.
        tap(activity, R.id.rv_content, 1);
        assertEquals(Arrays.asList("..", "Camera"), rows(activity, R.id.rv_content, R.id.tv_file_name));
        tap(activity, R.id.rv_content, 1);
        assertEquals(Arrays.asList("..", "a.jpg", "b.png"), rows(activity, R.id.rv_content, R.id.tv_file_name));
        // Position 2 is b.png; tapping it selects that file.
        tap(activity, R.id.rv_content, 2);
        assertEquals("1", text(activity, R.id.tv_selected_imgssss));
        assertEquals("Hide 1", text(activity, R.id.confirm_choice));

        // Tapping ".." climbs from Camera back to DCIM.
        tap(activity, R.id.rv_content, 0);
        assertEquals(Arrays.asList("..", "Camera"), rows(activity, R.id.rv_content, R.id.tv_file_name));
        // Back climbs one more level, to the same root listing recorded earlier.
        activity.onBackPressed();
        HiddenFiles.idle();
        assertEquals(root, rows(activity, R.id.rv_content, R.id.tv_file_name));
        // Back at the root closes the browser fragment, but the activity stays open.
        activity.onBackPressed();
        HiddenFiles.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmFromAlbumScreenAsksForAlbumHidesFilesAndGridShowsThem() throws Exception {
        File beach = HiddenFiles.album("Beach");
        // MainActivity is the album list; its import button starts ImportMainActivity for result.
        MainActivity albums = Robolectric.buildActivity(MainActivity.class).setup().get();
        HiddenFiles.idle();
        click(albums, R.id.ft_import_video_photo);
        ShadowActivity.IntentForResult started = shadowOf(albums).getNextStartedActivityForResult();
        // The import screen is built from the intent MainActivity recorded, so it sees the same
        // extras.
        ImportMainActivity activity = start(started.intent);
        tap(activity, R.id.recycler_view, rows(activity, R.id.recycler_view, R.id.tv_album_folder_name).indexOf("Camera"));
        click(activity, R.id.tv_select_all);
        click(activity, R.id.confirm_choice);

        // Confirming from the album list asks for a target album in a dialog with a radio group;
        // Beach is its third option.
        RadioGroup group = HiddenFiles.dialog().findViewById(R.id.select_album_radio_group);
        assertEquals(activity.getString(R.string.dialog_title_import_to),
                ((TextView) HiddenFiles.dialog().findViewById(R.id.alertTitle)).getText());
        assertEquals("Beach", ((TextView) group.getChildAt(2)).getText());
        group.getChildAt(2).performClick();
        HiddenFiles.confirm();

        // The import finishes with RESULT_OK after both Camera files are hidden into Beach and
        // their sources removed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertHidden(hiddenName(beach, "a.jpg"), "DCIM/Camera/a.jpg");
        assertHidden(hiddenName(beach, "b.png"), "DCIM/Camera/b.png");
        assertFalse(new File(storage, "DCIM/Camera/a.jpg").exists() || new File(storage, "DCIM/Camera/b.png").exists());
        Intent data = parcelled(shadowOf(activity).getResultIntent());
        // After the Parcel round trip the result still carries both AlbumFiles under
        // EXTRA_RETURN_ALBUMFILES.
        assertEquals(2, data.<AlbumFile>getParcelableArrayListExtra("EXTRA_RETURN_ALBUMFILES").size());

        // Delivering that result to MainActivity makes Beach's row report its two images.
        shadowOf(albums).receiveResult(started.intent, Activity.RESULT_OK, data);
        HiddenFiles.idle();
        assertTrue(rows(albums, R.id.recycler_view, R.id.tv_album_desc).contains("2 images, 0 videos"));
    }

    @Test
    public void hidingKeepsTheSourceUnlessAskedAndStreamsHeaderBytesUnsigned() throws Exception {
        File beach = HiddenFiles.album("Beach");
        File source = new File(storage, "DCIM/Camera/a.jpg");
        TaskParams params = new TaskParams();
        // The task is run directly, without the screens, and deleteSource set to false must keep
        // the source.
        params.files = new ArrayList<>(Arrays.asList(new AlbumFile(source)));
        params.destDir = beach;
        params.deleteSource = false;
        new EncryptTask(files -> { }).execute(params);
        HiddenFiles.idle();
        assertHidden(hiddenName(beach, "a.jpg"), "DCIM/Camera/a.jpg");
        assertTrue(source.exists());

        // One data byte, 7, after the prefix: the first 32 reads return header bytes, each at
        // least 0, then 7 follows, then -1 for end of stream.
        PrefixedInputStream stream = new PrefixedInputStream(new ByteArrayInputStream(new byte[]{7}));
        for (int i = 0; i < 32; i++) {
            assertTrue(stream.read() >= 0);
        }
        assertEquals(7, stream.read());
        assertEquals(-1, stream.read());
    }

    @Test
    public void confirmInsideAnAlbumHidesBrowsedFilesThereAndAlbumReloads() throws Exception {
        File beach = HiddenFiles.album("Beach");
        GalleryActivity album = HiddenFiles.openAlbum(beach);
        // Import is started from inside Beach, so confirming hides straight into it without an
        // album dialog.
        click(album, R.id.ft_import_video_photo);
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        ImportMainActivity activity = start(started.intent);
        // Opens the storage browser, then the Movies folder, where position 1, after "..", is
        // c.mp4.
        tap(activity, R.id.recycler_view, 0);
        tap(activity, R.id.rv_content, rows(activity, R.id.rv_content, R.id.tv_file_name).indexOf("Movies"));
        tap(activity, R.id.rv_content, 1);
        click(activity, R.id.confirm_choice);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Beach holds exactly the hidden c.mp4 and nothing else.
        assertArrayEquals(new String[]{hiddenName(beach, "c.mp4").getName()}, beach.list());
        assertHidden(hiddenName(beach, "c.mp4"), "Movies/c.mp4");
        assertFalse(new File(storage, "Movies/c.mp4").exists());

        // Once the parcelled result is delivered, the album grid reloads and shows the new file.
        shadowOf(album).receiveResult(started.intent, Activity.RESULT_OK, parcelled(shadowOf(activity).getResultIntent()));
        HiddenFiles.idle();
        assertEquals(1, HiddenFiles.count(album));
    }
}
