package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
	private RemoveItemsAction owner;
	private ActionCallback callback;

	RemoveConfirmListener(RemoveItemsAction owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Progress is reported first. The task is then stored on the action so cancel can stop
		// it.
		this.callback.onProgress(owner.items);
		owner.deleteTask = new RemoveFilesTask(this.callback);
		owner.deleteTask.execute(owner.items);
		dialog.dismiss();
	}
}
