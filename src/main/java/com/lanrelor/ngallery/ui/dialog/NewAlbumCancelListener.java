/*
 * Cancel button of the new-album dialog: dismisses it, then tells the NewAlbumListener that the
 * user backed out.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class NewAlbumCancelListener implements DialogInterface.OnClickListener {
	private NewAlbumListener callback;

	NewAlbumCancelListener(NewAlbumListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface,
			int whichButton) {
		dialogInterface.dismiss();
		this.callback.onCancel();
	}
}
