/*
 * Asks the user to confirm deleting the album directory at path. The two buttons hand the work to
 * DeleteCancelListener and DeleteConfirmListener, which read path back from this action and report
 * through the caller's callback.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;

public final class DeleteAlbumAction implements AlbumAction {
	
	/**
	 * Package-visible so both button listeners can read it as the target and as the failure or
	 * cancel source.
	 */
	String path;
	private Dialog dialog;

	public DeleteAlbumAction(String path) {
		this.path = path;
	}

	@Override
	public final void cancel(Context context) {
	}

	@Override
	public final void show(Context context, final ActionCallback callback) {
		// A dialog still showing from an earlier show is closed first, so only one confirmation
		// is on screen.
		if ((this.dialog != null) && (this.dialog.isShowing())) {
			this.dialog.dismiss();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The title uses only the last path segment, so a path ending in "Trips" gives a title
		// formatted with "Trips".
		builder.setTitle(context.getString(R.string.delete_album,
				new File(this.path).getName()));
		builder.setMessage(R.string.check_user_sure_delete_album);
		builder.setNegativeButton(R.string.cancel,
				new DeleteCancelListener(this, callback));
		builder.setPositiveButton(R.string.confirm,
				new DeleteConfirmListener(this, callback));

		this.dialog = builder.show();
	}
}
