/*
 * Sits between AbstractVaultGuard and the app's VaultCallback, updating the guard's certified flag
 * before forwarding each event, so checkAccess sees the new state by the time the callback runs.
 * Showing or dismissing the prompt clears the flag, and a verified PIN sets it. It also provides
 * two static helpers. One shows a protection dialog whose buttons disable protection, reset the
 * PIN or cancel. The other switches between two launcher components depending on whether
 * protection is on.
 */
package com.seltatra.hider.vault.guard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

/**
 * AbstractVaultGuard代理
 *
 */
public final class GuardDelegate implements VaultCallback {

    private VaultCallback callback;
    private AbstractVaultGuard guard;

    GuardDelegate(AbstractVaultGuard guard, VaultCallback callback) {
        this.guard = guard;
        this.callback = callback;
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  VaultCallback Methods
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onPromptRequired(Context context) {
        // Clearing before forwarding means any access check made from inside the callback still
        // requires the PIN.
        guard.clearCertified();

        callback.onPromptRequired(context);
    }

    @Override
    public final void onPromptDismissed(Context context) {
        guard.clearCertified();

        callback.onPromptDismissed(context);
    }

    @Override
    public final void onPinVerified(Context context) {
        // Set before forwarding, so the callback already sees a verified session and checkAccess
        // lets activities through.
        guard.certifyPassed = true;

        callback.onPinVerified(context);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Component Methods
    // //////////////////////////////////////////////////////////////////////////////////////////////////////


    public static void showProtectionDialog(Activity context, VaultGuard guard, String mesg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setIcon(0);
        builder.setTitle(context.getString(R.string.dialog_protection_header));
        // mesg is inserted into the message resource as its format argument.
        builder.setMessage(context.getString(R.string.dialog_protection_mesg_text, mesg));
        builder.setNegativeButton(R.string.dialog_protection_disable, new DisableClickListener(guard, context));
        builder.setNeutralButton(R.string.dialog_protection_reset_pin, new ResetClickListener(guard, context));
        builder.setPositiveButton(R.string.dialog_protection_cancel, new DismissClickListener());

        builder.create().show();

    }



    public static void toggleLauncherComponents(Context context, VaultGuard guard, String mainComponent, String alternateComponent) {
        final PackageManager packageManager = context.getPackageManager();
        final ComponentName main = new ComponentName(context.getApplicationContext(), mainComponent);
        final ComponentName alternate = new ComponentName(context.getApplicationContext(), alternateComponent);

        // In both branches the outgoing component is disabled before the incoming one is enabled.
        // With protection on, the alternate launcher entry replaces the main one. DONT_KILL_APP
        // keeps the running process alive while the switch happens.
        if (guard.isProtectionEnabled(context)) {
            packageManager.setComponentEnabledSetting(main, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(alternate, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        else {
            packageManager.setComponentEnabledSetting(alternate, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(main, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
