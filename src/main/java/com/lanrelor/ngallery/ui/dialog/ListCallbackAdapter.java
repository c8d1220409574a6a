/*
 * Forwards every event unchanged to the wrapped callback, casting the payload to List and the
 * failure error to String on the way. A payload of another type throws ClassCastException before
 * the wrapped callback runs, while null passes through.
 */
package com.lanrelor.ngallery.ui.dialog;

import java.util.List;

final class ListCallbackAdapter implements ActionCallback {
	private ActionCallback callback;

	ListCallbackAdapter(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onProgress(final Object data) {
		List source = (List) data;
		this.callback.onProgress(source);
	}

	@Override
	public final void onSuccess(final Object data) {
		List source = (List) data;
		this.callback.onSuccess(source);
	}

	@Override
	public final void onFailure(final Object source, final Object error) {
		List items = (List) source;
		String errorMsg = (String) error;
		this.callback.onFailure(items, errorMsg);
	}

	@Override
	public final void onCancel(final Object data) {
		List source = (List) data;
		this.callback.onCancel(source);
	}
}
