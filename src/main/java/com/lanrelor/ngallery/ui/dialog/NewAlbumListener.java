/*
 * Callback contract for the new-album dialog: a confirmed absolute path or a cancel.
 */
package com.lanrelor.ngallery.ui.dialog;

public interface NewAlbumListener {
	void onConfirm(String path);

	void onCancel();
}
