/*
 * Static helpers that every UI test shares. reset() must run first: it makes AsyncTasks run on the
 * calling thread, grants storage permissions and recreates empty gallery folders. With that in
 * place, hide() and openAlbum() finish their work once the main looper idles. The dialog helpers
 * always act on the most recently shown dialog. confirm() idles after clicking, so the work the
 * dialog started is done when it returns. item() forces a layout before looking up a holder, which
 * the tests need before clicking or reading rows.
 */
package com.lanrelor.ngallery.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.FileUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Albums of hidden files made with the app's FileEncryptor, and the steps the tests share. */
final class HiddenFiles {

    /** Empties the gallery root, makes its folders, grants storage and runs AsyncTasks inline. */
    static GalleryConfig reset() {
        // Each AsyncTask's background work then runs on the calling thread at execute(), so file
        // operations end before the test continues.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        GalleryConfig config = GalleryManager.getGalleryConfig();
        // The root and export folders are deleted before checkDirs() creates the gallery folders
        // again, so no file is left over from an earlier test.
        FileUtils.deleteFile(config.getRootDir().getPath());
        FileUtils.deleteFile(config.getExportDir().getPath());
        config.checkDirs();
        return config;
    }

    static File album(String name) {
        File dir = new File(GalleryManager.getGalleryConfig().getRootDir(), name);
        // An existing folder is reused as it is; the result of mkdirs() is not checked.
        dir.mkdirs();
        return dir;
    }

    /** Hides a new file with this content into the album, as import does; returns the hidden file. */
    static File hide(File album, String name, String content) throws Exception {
        // The plain source is written onto shadow external storage, and the encryptor hides it
        // from there.
        File source = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(source.toPath(), content.getBytes("UTF-8"));
        // A one-element array lets the lambda store the callback's list where the method can read
        // it after idle().
        final List[] result = new List[1];
        FileEncryptor.encryptFile(source.getPath(), album, files -> result[0] = files);
        idle();
        // The first file in the callback's list is the hidden one; callers use this returned file
        // because its name need not be the source's name.
        return new File(((AlbumFile) result[0].get(0)).getPath());
    }

    static GalleryActivity openAlbum(File album) {
        // WORK_DIR carries the album's absolute path; idle() then runs the work the activity
        // posted while loading.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("WORK_DIR", album.getAbsolutePath())).setup().get();
        idle();
        return activity;
    }

    static RecyclerView.ViewHolder item(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        // Measuring at 1080 by 1920 and laying out the list makes it create holders; a position
        // that falls outside this area returns null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    static int count(android.app.Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    static AlertDialog dialog() {
        // Always the most recently shown dialog, so a test must open a dialog before reading or
        // confirming it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message() {
        return ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Checks the album of this name in the open move chooser. */
    static void choose(String albumName) {
        android.widget.RadioGroup group = dialog().findViewById(R.id.select_album_radio_group);
        // Every button whose text equals the name is clicked; if no album matches, nothing is
        // chosen.
        for (int i = 0; i < group.getChildCount(); i++) {
            android.widget.RadioButton button = (android.widget.RadioButton) group.getChildAt(i);
            if (albumName.equals(button.getText().toString())) {
                button.performClick();
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
