/*
 * Validates the album name typed into the new-album dialog. An empty name, or one whose folder
 * already exists under the gallery root, shows an error on the input layout and leaves the dialog
 * open; otherwise the listener gets the folder's absolute path and only then is the dialog
 * dismissed.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanrelor.ngallery.GalleryManager;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;

final class NewAlbumConfirmListener implements View.OnClickListener {
	private TextInputEditText nameInput;
	private TextInputLayout nameLayout;
	private Context context;
	private NewAlbumListener callback;
	private AlertDialog dialog;

	NewAlbumConfirmListener(TextInputEditText nameInput, TextInputLayout nameLayout, Context context, NewAlbumListener callback, AlertDialog dialog) {
		this.nameInput = nameInput;
		this.nameLayout = nameLayout;
		this.context = context;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		String name = this.nameInput.getText().toString();
		if ((name != null) && (!name.isEmpty())) {
			// With root directory R and the name "Trips" this gives R/Trips, which is checked for
			// existence and then passed on as an absolute path.
			File folder = new File(GalleryManager.getGalleryConfig().getRootDir(), name);
			if (folder
					.exists()) {
				this.nameLayout
						.setError(this.context
								.getString(R.string.dialog_error_album_name_exist,
										name));
			} else {
				this.callback
						.onConfirm(folder.getAbsolutePath());
				this.dialog.dismiss();
			}
		} else {
			this.nameLayout
					.setError(this.context.getString(R.string.dialog_error_album_name_format));
		}
	}
}
