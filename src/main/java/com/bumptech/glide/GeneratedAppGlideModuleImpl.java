/*
 * Forwards Glide's setup calls to one GalleryGlideModule instance, so the app's loaders get
 * registered and manifest parsing follows that module. It also supplies the factory Glide uses to
 * build every request manager, which makes each one an ImageRequestManager. Glide calls these
 * methods while it builds itself, and the class holds no state beyond the module it delegates to.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.lanrelor.ngallery.media.glide.GalleryGlideModule;
import com.lanrelor.ngallery.media.glide.loader.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class Glide's annotation processor would generate: Glide looks
 * it up by this name, takes GalleryGlideModule's components from it, and hands out
 * ImageRequestManager from Glide.with(...).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GalleryGlideModule appGlideModule = new GalleryGlideModule();

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No other module is excluded, so Glide gets an empty set.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's four arguments (Glide, Lifecycle,
        // RequestManagerTreeNode, Context).
        return ImageRequestManager::new;
    }
}
