/*
 * Vault guard whose PIN prompt and PIN setup are both the calculator screen, with PIN state kept
 * in PinStore. The callback and task description it receives are stored in static MediaUtils
 * fields, and CalculatorActivity reads the callback from there. So bindCallback must have run
 * before the calculator accepts or saves a PIN.
 */
package com.seltatra.hider.vault.calculator;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hider.vault.guard.AbstractVaultGuard;
import com.seltatra.hider.vault.guard.PinStore;
import com.seltatra.hider.vault.guard.VaultCallback;
import com.seltatra.hider.vault.guard.VaultStore;

/**
 * 计算器伪装的密码保护: 密码在计算器界面输入, 以=确认
 */
public final class CalculatorVault extends AbstractVaultGuard {

    @Override
    protected final void bindCallback(VaultCallback callback) {
        MediaUtils.sVaultManager = callback;
    }

    @Override
    public final boolean isProtectionEnabled(Context context) {
        return PinStore.getInstance(context).isPinSet();
    }

    @Override
    protected final void promptProtection(Context context) {
        CalculatorActivity.start(context, false);
    }

    @Override
    protected final void applyTaskDescription(VaultStore taskInfo) {
        MediaUtils.sVaultStore = taskInfo;
    }

    @Override
    public final void resetPin(Activity activity, boolean setup) {
        // Always opens the calculator in setup mode, whatever the setup argument is.
        CalculatorActivity.start(activity, true);
    }

    @Override
    public final void disableProtection(Activity activity) {
        // Steps run in this order: clear the PIN, tell the callback, refresh the task description,
        // then check access.
        PinStore.getInstance(activity).clearPin(activity);
        MediaUtils.sVaultManager.onPromptDismissed(activity);
        updateTaskDescription(activity);
        checkAccess(activity);
    }
}
