/*
 * Bridges the album chooser back into MoveToAlbumHelper: a chosen directory starts the move, while
 * chooser failure or cancel goes to the outer callback with the helper's item list as source
 * instead of chooser data.
 */
package com.lanrelor.ngallery.ui.dialog;

import java.io.File;

final class AlbumChosenCallback implements ActionCallback {
	private MoveToAlbumHelper owner;
	private ActionCallback callback;

	AlbumChosenCallback(MoveToAlbumHelper owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onProgress(final Object data) {
	}

	@Override
	public final void onSuccess(final Object data) {
		// The chosen album must arrive as a File; any other type throws ClassCastException here.
		File target = (File) data;
		owner.moveTo(target, this.callback);
	}

	@Override
	public final void onFailure(final Object source, final Object error) {
		String errorMsg = (String) error;
		this.callback.onFailure(owner.items, errorMsg);
	}

	@Override
	public final void onCancel(final Object source) {
		this.callback.onCancel(owner.items);
	}
}
