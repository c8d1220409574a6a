/*
 * Makes every request started from this manager an ImageRequestBuilder. as builds one directly,
 * and the load overloads rely on the parent routing through as, then cast the result.
 * GeneratedAppGlideModuleImpl's factory creates it with the same four arguments the parent takes.
 */
package com.lanrelor.ngallery.media.glide.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's request manager: Glide.with(...) hands it out (see GeneratedAppGlideModuleImpl), and
 * every request it starts is an ImageRequestBuilder.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are fields held by the parent class, and every load path that goes
        // through as ends here.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        // The cast holds because the parent's load builds its builder through as(Drawable.class),
        // which this class overrides; the other load overloads rest on the same fact.
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(String path) {
        return (ImageRequestBuilder<Drawable>) super.load(path);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }
}
