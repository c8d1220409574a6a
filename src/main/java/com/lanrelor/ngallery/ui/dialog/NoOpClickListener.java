/*
 * Dialog click listener that does nothing, for buttons whose click needs no action beyond the
 * dialog's own handling.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	NoOpClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
