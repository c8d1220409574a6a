/*
 * Trash confirmation as an AlbumAction. show builds an alert whose positive button goes to
 * MoveConfirmListener and whose negative button goes to MoveCancelListener; both get this action
 * and the callback. cancel only forwards to the moveHelper once one exists.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

/** user interaction: confirm and move the items to the trash folder */
public final class MoveToTrashAction implements AlbumAction {
    /**
     * Package-private so the listeners in this package can reach items and moveHelper. The list is
     * kept by reference, so the count shown is its size at the moment show runs.
     */
    List items;
    /**
     * Created only when the user confirms, so cancel does nothing before the first confirm.
     */
    MoveToAlbumHelper moveHelper;

    public MoveToTrashAction(List items) {
        this.items = items;
    }

    @Override
    public final void cancel(Context context) {
        if (moveHelper != null) {
            moveHelper.cancel(context);
        }
    }

    @Override
    public final void show(Context context, final ActionCallback callback) {
        // Title and message are formatted with the item count, for example 3 when three items are
        // selected.
        AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_movetotrash, items.size()))
                .setMessage(context.getString(R.string.dialog_content_movetotrash, items.size()))
                .setPositiveButton(R.string.dialog_button_positive_movetotrash,
                        new MoveConfirmListener(this, callback, context))
                .setNegativeButton(R.string.cancel, new MoveCancelListener(this, callback))
                .create();

        // Tinting happens after create and before show.
        MediaUtils.tintDialogButtons(context, dlg);
        dlg.show();
    }
}
