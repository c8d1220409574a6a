/*
 * Asks the user to confirm removing a list of items, with title and message formatted from the
 * item count. Confirm goes to RemoveConfirmListener, which reports progress and starts a
 * RemoveFilesTask kept in deleteTask; the negative button reports the items back as cancelled.
 * cancel hands a started task to HideFileUtils.cancelTask.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

public class RemoveItemsAction implements AlbumAction {

    static final String TAG = MediaUtils.buildLogTag(RemoveItemsAction.class);

    /**
     * Set on confirm. cancel passes a task from an earlier confirm to HideFileUtils.cancelTask.
     */
    RemoveFilesTask deleteTask;

    /**
     * Package-visible so both button listeners can report it; its size fills both dialog texts, so
     * three items give a title and message formatted with 3.
     */
    List items;

    public RemoveItemsAction(List items) {
        this.items = items;
    }

    @Override
    public final void cancel(Context context) {
        if (deleteTask != null) {
            HideFileUtils.cancelTask(deleteTask);
        }
    }

    @Override
    public final void show(Context context, final ActionCallback callback) {
        AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_remove, items.size()))
                .setMessage(context.getString(R.string.dialog_content_remove, items.size()))
                .setPositiveButton(R.string.dialog_button_positive_remove,
                        new RemoveConfirmListener(this, callback))
                .setNegativeButton(R.string.cancel, new RemoveCancelListener(this, callback))
                .create();

        MediaUtils.tintDialogButtons(context, dlg);
        dlg.show();
    }
}
