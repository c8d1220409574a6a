/*
 * Negative-button handler for the remove confirmation: closes the dialog, then reports a cancel
 * with the action's item list as source.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class RemoveCancelListener implements DialogInterface.OnClickListener {
	private RemoveItemsAction owner;
	private ActionCallback callback;

	RemoveCancelListener(RemoveItemsAction owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		callback.onCancel(owner.items);
	}
}
