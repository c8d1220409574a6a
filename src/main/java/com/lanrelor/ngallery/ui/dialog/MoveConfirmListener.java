/*
 * Positive-button handler for the move-to-trash confirmation: it reports progress with the items,
 * then moves them through a MoveToAlbumHelper built with the configured trash directory as its
 * fixed target, and stores that helper on the action.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrelor.ngallery.GalleryManager;

final class MoveConfirmListener implements DialogInterface.OnClickListener {
	private MoveToTrashAction owner;
	private ActionCallback callback;
	private Context context;

	MoveConfirmListener(MoveToTrashAction owner, ActionCallback callback, Context context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		callback.onProgress(owner.items);
		owner.moveHelper = new MoveToAlbumHelper(owner.items, GalleryManager.getGalleryConfig().getTrashDir());
		owner.moveHelper.show(context, new ListCallbackAdapter(callback));
		dialog.dismiss();
	}
}
