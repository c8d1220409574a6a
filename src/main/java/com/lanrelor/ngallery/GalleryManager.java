/*
 * Static holder for the app-wide gallery config and vault guard, which also registers two
 * broadcast receivers. init should run before getGalleryConfig. Otherwise getGalleryConfig builds
 * a default config, and a later init will not replace it.
 */
package com.lanrelor.ngallery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hider.vault.guard.VaultGuard;

/**
 * This class provides methods to config GalleryConfig and manager {@link GalleryConfig}
 *
 */
public final class GalleryManager {

    static final String TAG = MediaUtils.buildLogTag(GalleryManager.class);

    private static GalleryConfig galleryConfig;

    private static VaultGuard vaultManager;

    public static VaultGuard getVaultManager() {
        return vaultManager;
    }

    public static void init(Context context, GalleryConfig galleryConfig, VaultGuard vaultManager) {

        // The first config wins and a later call keeps it, but the vault guard is replaced on
        // every call.
        if (GalleryManager.galleryConfig == null) {
            GalleryManager.galleryConfig = galleryConfig;
        }
        GalleryManager.vaultManager = vaultManager;
        final IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Each init call registers a new pair of receivers on the given context.
        context.registerReceiver(new AudioNoisyReceiver(), intentFilter);

        final IntentFilter iFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(new SystemDialogReceiver(), iFilter);
    }

    public static GalleryConfig getGalleryConfig() {

        // Falls back to the builder's defaults when init has not supplied a config.
        if (galleryConfig == null) {
            galleryConfig = GalleryConfig.builder().build();
        }
        return galleryConfig;
    }
}
