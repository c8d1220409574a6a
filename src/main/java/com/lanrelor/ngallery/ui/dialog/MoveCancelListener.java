/*
 * Negative-button handler for the move-to-trash confirmation: closes the dialog, then reports a
 * cancel with the action's item list as source.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class MoveCancelListener implements DialogInterface.OnClickListener {
	private MoveToTrashAction owner;
	private ActionCallback callback;

	MoveCancelListener(MoveToTrashAction owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		dialog.dismiss();
		callback.onCancel(owner.items);
	}
}
