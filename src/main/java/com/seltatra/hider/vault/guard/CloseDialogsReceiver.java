/*
 * Acts only on the close-system-dialogs broadcast with one of the two key reasons. Other reasons
 * are ignored, and so is a missing extra, because equals with null is false.
 */
package com.seltatra.hider.vault.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 按下Home键或最近任务键时清除验证结果, 回到应用时需要重新输入密码
 */
final class CloseDialogsReceiver extends BroadcastReceiver {

    private final AbstractVaultGuard guard;

    CloseDialogsReceiver(AbstractVaultGuard guard) {
        this.guard = guard;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String reason = intent.getStringExtra("reason");
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && ("homekey".equals(reason) || "recentapps".equals(reason))) {
            guard.clearCertified();
        }
    }
}
