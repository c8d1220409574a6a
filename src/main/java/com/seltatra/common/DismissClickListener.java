/*
 * Dialog button handler that only dismisses the dialog; it backs the "later" button.
 */
package com.seltatra.common;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
