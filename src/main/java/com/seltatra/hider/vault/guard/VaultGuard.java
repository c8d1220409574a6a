/*
 * Contract for the protection layer: attaching a callback, per-activity access checks, recents
 * appearance, PIN reset and disabling protection.
 */
package com.seltatra.hider.vault.guard;

import android.app.Activity;
import android.content.Context;

public interface VaultGuard {

    void attach(Context context, VaultCallback mediatorCallback);

    boolean isProtectionEnabled(Context context);

    boolean checkAccess(Activity activity);

    void updateTaskDescription(Context context);

    void resetPin(Activity activity, boolean setup);

    void disableProtection(Activity activity);
}
