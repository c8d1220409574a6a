/*
 * Tells Glide how to load the two model types used for hidden media. An EncryptedFileModel becomes
 * an InputStream, and a FileRequestModel becomes an AssetFileDescriptor, each through its loader's
 * factory. GeneratedAppGlideModuleImpl calls these methods on its single instance.
 */
package com.lanrelor.ngallery.media.glide;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.lanrelor.ngallery.media.glide.loader.EncryptedFileLoader;
import com.lanrelor.ngallery.media.glide.loader.EncryptedFileModel;
import com.lanrelor.ngallery.media.glide.loader.FileRequestLoader;
import com.lanrelor.ngallery.media.glide.loader.FileRequestModel;

import java.io.InputStream;

/**
 * Registers the loaders of hidden images and videos with Glide.
 */
public final class GalleryGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        // Glide's own decoders then turn the InputStream into an image and the AssetFileDescriptor
        // into a video frame.
        registry.append(EncryptedFileModel.class, InputStream.class, new EncryptedFileLoader.Factory());
        registry.append(FileRequestModel.class, AssetFileDescriptor.class, new FileRequestLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With parsing off, Glide does not look for modules declared in the manifest.
        return false;
    }
}
