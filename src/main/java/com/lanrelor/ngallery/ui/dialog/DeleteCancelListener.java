/*
 * Negative-button handler for the delete confirmation: reports a cancel with the album path as
 * source, and nothing is deleted.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	private DeleteAlbumAction owner;
	private ActionCallback callback;

	DeleteCancelListener(DeleteAlbumAction owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onCancel(owner.path);
	}
}
