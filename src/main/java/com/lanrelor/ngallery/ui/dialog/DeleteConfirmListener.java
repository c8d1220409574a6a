/*
 * Positive-button handler that deletes the album path through FileUtils.deleteFile and turns its
 * boolean result into the caller's success or failure.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

import com.lanrelor.ngallery.util.FileUtils;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private DeleteAlbumAction owner;
	private ActionCallback callback;

	DeleteConfirmListener(DeleteAlbumAction owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean isDeleteOk = FileUtils.deleteFile(this.owner.path);
		// Success carries null, while failure carries the path and a fixed message.
		if (isDeleteOk) {
			callback.onSuccess(null);
		} else {
			this.callback.onFailure(this.owner.path,
					"FileUtils delete return false");
		}
	}
}
