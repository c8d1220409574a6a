package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.List;

/**
 * Acts on the radio index chosen in the album chooser.
 */
final class ConfirmAlbumClickListener implements DialogInterface.OnClickListener {
    private ChooseAlbumAction action;
    private int[] selection;
    private Context context;
    private ActionCallback callback;
    private List<File> folders;

    ConfirmAlbumClickListener(ChooseAlbumAction action, int[] selection, Context context, ActionCallback callback, List<File> folders) {
        this.action = action;
        this.selection = selection;
        this.context = context;
        this.callback = callback;
        this.folders = folders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // index 0 creates a new album, higher indexes map to the scanned folders
        if (selection[0] == 0) {
            // The new-album result is wrapped so the caller receives a File under the album
            // directory.
            new NewAlbumAction().show(context, new ChooseAlbumCallback(callback));
        } else if (selection[0] > 0) {
            // Subtracting 1 skips entry 0, so index 3 selects folders.get(2).
            callback.onSuccess(folders.get(selection[0] - 1));
        } else {
            // Nothing chosen (index -1) is reported as a cancel.
            callback.onCancel(null);
        }
    }
}
