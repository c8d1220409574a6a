/*
 * Turns the new-album dialog's outcome into action-callback events: a confirmed path is created as
 * a directory and reported as an AlbumFolder, and a cancel is reported with a null source.
 */
package com.lanrelor.ngallery.ui.dialog;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;

import java.io.File;

final class NewAlbumCallback implements NewAlbumListener {
	private ActionCallback callback;

	NewAlbumCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onConfirm(final String path) {
		File target = new File(path);

		boolean isDirCreated = FileUtils.ensureDirectory(target);
		if (isDirCreated) {
			LogUtils.d(NewAlbumAction.TAG, "create new album, name="
					+ target.getName());
			AlbumFolder src = new AlbumFolder();
			src.setName(target.getName());
			src.setPath(target.getAbsolutePath());
			src.resetImageCount();
			src.resetVideoCount();
			// The success payload is the AlbumFolder, named after the last path segment and
			// holding the absolute path, with both counts reset.
			this.callback.onSuccess(src);
		} else {
			// Failure reports a null source because no folder object was built.
			this.callback.onFailure(null, "create folder failed");
		}
	}

	@Override
	public final void onCancel() {
		this.callback.onCancel(null);
	}
}
