/*
 * Dialog button handler that closes the dialog first and then asks the guard to turn protection
 * off for the activity it was built with.
 */
package com.seltatra.hider.vault.guard;

import android.app.Activity;
import android.content.DialogInterface;

final class DisableClickListener implements DialogInterface.OnClickListener {

    private VaultGuard guard;
    private Activity activity;

    DisableClickListener(VaultGuard guard, Activity context) {
        this.guard = guard;
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        guard.disableProtection(activity);
    }
}
