/*
 * Sets up the application process. At base-context attach it forces Initializer's static setup. In
 * onCreate it configures the gallery library with a storage root and the shared vault provider,
 * hooks the vault to IconSwitchCallback, and bumps the persisted launch count.
 */
package com.seltatra.app.gallery;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import com.lanrelor.ngallery.GalleryConfig;
import com.lanrelor.ngallery.GalleryManager;
import com.seltatra.hider.vault.VaultProvider;
import com.seltatra.common.Initializer;
import com.seltatra.common.LaunchCounter;

public class GalleryApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the class so that its static initializer runs.
        Initializer.init();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        GalleryConfig config = GalleryConfig.builder()
                .setRootPath(Environment.getExternalStorageDirectory().getPath() + "/SomeGalleryCN")
                .build();
        GalleryManager.init(this, config, VaultProvider.getInstance());

        VaultProvider.getInstance().attach(getApplicationContext(), new IconSwitchCallback());

        VaultProvider.getInstance().updateTaskDescription(this);

        // Counting here, before any activity starts, means MainActivity reads 1 on the very first
        // launch.
        LaunchCounter.incrementLaunchCount(this);
    }


}
