/*
 * Adapts MoveTask's completion signal to the action callback, reporting success with the helper's
 * item list because onMoved itself carries no data.
 */
package com.lanrelor.ngallery.ui.dialog;

final class MoveTaskCallback implements com.lanrelor.ngallery.task.MoveCallback {
	private MoveToAlbumHelper owner;
	private ActionCallback callback;

	MoveTaskCallback(MoveToAlbumHelper owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onMoved() {
		this.callback.onSuccess(owner.items);
	}
}
