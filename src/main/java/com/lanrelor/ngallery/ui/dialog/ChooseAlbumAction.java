/*
 * Lets the user pick a target album: show starts a background scan of the gallery root, whose
 * listener turns the scanned folders into Files and calls showAlbumChooser to list them as radio
 * buttons in a dialog. The confirm listener reads the chosen radio index from a one-element array
 * that the radio listener writes, and reports a folder, a new album or a cancel to the caller's
 * callback.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.task.ScanTask;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseAlbumAction implements AlbumAction {
    static String TAG = MediaUtils.buildLogTag(ChooseAlbumAction.class);

    private String title;
    private ScanTask task;

    public ChooseAlbumAction(String title) {
        this.title = title;
    }

    @Override
    public void cancel(Context context) {

    }

    @Override
    public void show(Context context, ActionCallback callback) {
        // Each show replaces task with a new scan.
        task = new ScanTask(new ScanAlbumsCallback(this, context, callback));
        // Runs on the thread pool executor; the strings after the root path go to ScanTask as they
        // stand.
        task.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                GalleryManager.getGalleryConfig().getRootDir().getAbsolutePath(),
                "2",
                "FLAG_SCAN_ALBUM_ONLY"
        );
    }

    protected final void showAlbumChooser(final Context context, List<File> folders, ActionCallback callback) {
        List<String> folderNames = new ArrayList<>();
        for (File mediaFolder : folders) {
            folderNames.add(AlbumFolder.getDisplayName(context, mediaFolder));
        }
        // One-element array so the radio listener can write the chosen index and the confirm
        // listener can read it; -1 means nothing has been chosen.
        final int[] selection = {-1};
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_album, null);
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.select_album_radio_group);
        // addView appends, so these buttons follow any children the inflated layout already holds,
        // in folder order.
        for (String name : folderNames) {
            final RadioButton radioButton = new RadioButton(context);
            radioButton.setText(name);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioSelectListener(selection));
        // The title is the text passed to the constructor. Cancel reports onCancel with a
        // null src.
        final AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(R.string.confirm, new ConfirmAlbumClickListener(this, selection, context, callback, folders))
                .setNegativeButton(R.string.cancel, new CancelClickListener(callback))
                .setView(dialogView)
                .create();
        d.show();
    }
}
