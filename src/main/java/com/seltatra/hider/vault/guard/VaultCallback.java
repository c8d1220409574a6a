/*
 * The calculator flow calls onPromptRequired after saving a PIN and onPinVerified after a match.
 * Disabling protection calls onPromptDismissed.
 */
package com.seltatra.hider.vault.guard;

import android.content.Context;

/**
 * 密码保护状态变化的回调
 */
public interface VaultCallback {

    void onPromptRequired(Context context);

    void onPromptDismissed(Context context);

    void onPinVerified(Context context);
}
