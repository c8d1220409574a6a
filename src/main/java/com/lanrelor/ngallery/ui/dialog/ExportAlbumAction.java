/*
 * Asks the user to confirm exporting a list of files to a path; on confirm, the confirm listener
 * starts an ExportTask and stores it in the package-visible task field so a later confirm or
 * cancel can reach it. It also hosts the shared name dialog used for new and renamed albums, whose
 * confirm button gets its listener only after show.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.task.ExportTask;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

public final class ExportAlbumAction implements AlbumAction {
    /**
     * Files to export; the confirm listener hands them to the task and the cancel listener reports
     * them back.
     */
    List<AlbumFile> files;
    String exportPath;
    /**
     * Set by the confirm listener on each confirm; null until the first one.
     */
    ExportTask task;

    public ExportAlbumAction(List<AlbumFile> files, String exportPath) {
        this.files = files;
        this.exportPath = exportPath;
    }

    @Override
    public void cancel(Context context) {
        // Cancels an export still held from an earlier show, so two exports do not run together.
        if (task != null) {
            HideFileUtils.cancelTask(task);
        }
    }

    @Override
    public void show(Context context, ActionCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.export_gallery_dialog_title)
                .setMessage(R.string.export_gallery_dialog_message)
                .setPositiveButton(R.string.confirm, new ExportConfirmListener(this, callback, context))
                .setNegativeButton(R.string.cancel, new ExportCancelListener(this, callback))
                .create();
        MediaUtils.tintDialogButtons(context, dialog);
        dialog.show();
    }

    public static void showNewAlbumDialog(
            Context context,
            String title,
            String text,
            NewAlbumListener callback) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_new_album_dialog, null, false);
        TextInputEditText nameEditText = (TextInputEditText) dialogView.findViewById(R.id.new_album_edittext);
        // A null text leaves the field empty; a rename passes the album's current name to prefill
        // it.
        if (text != null) {
            nameEditText.setText(text);
        }
        TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.new_album_textinput_layout);

        // Setting a positive button, even with a no-op listener, is what makes getButton return it
        // after show.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton(R.string.confirm, new NoOpClickListener())
                .setNegativeButton(R.string.cancel, new NewAlbumCancelListener(callback))
                .setCancelable(true)
                .create();
        dialog.show();

        // replaced after show() so that a click on confirm does not dismiss the dialog by itself
        final Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirmButton.setOnClickListener(new NewAlbumConfirmListener(nameEditText, textInputLayout, context, callback, dialog));
    }
}
