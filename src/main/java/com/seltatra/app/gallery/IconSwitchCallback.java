/*
 * Reacts to vault prompt events: a dismissed prompt and a required prompt both pass the same pair
 * of launcher component tags to GuardDelegate.toggleLauncherComponents, while a verified PIN
 * triggers nothing.
 */
package com.seltatra.app.gallery;

import android.content.Context;
import android.support.annotation.NonNull;

import com.seltatra.hider.vault.VaultProvider;
import com.seltatra.hider.vault.guard.GuardDelegate;
import com.seltatra.hider.vault.guard.VaultCallback;

final class IconSwitchCallback implements VaultCallback {

    @Override
    public final void onPromptDismissed(@NonNull Context context) {
        GuardDelegate.toggleLauncherComponents(context, VaultProvider.getInstance(), "com.seltatra.app.gallery.icon_tag_origin", "com.seltatra.app.gallery.icon_tag_disguise");
    }

    @Override
    public final void onPromptRequired(@NonNull Context context) {
        GuardDelegate.toggleLauncherComponents(context, VaultProvider.getInstance(), "com.seltatra.app.gallery.icon_tag_origin", "com.seltatra.app.gallery.icon_tag_disguise");
    }

    /**
     * Empty body: a verified PIN changes no launcher components.
     */
    @Override
    public final void onPinVerified(@NonNull Context context) {
    }
}
