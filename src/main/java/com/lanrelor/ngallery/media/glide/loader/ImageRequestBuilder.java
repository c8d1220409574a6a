/*
 * Subclasses Glide's RequestBuilder so that chained calls keep returning this type. apply casts
 * the parent's result back, and transform edits the builder's options directly. Instances come
 * only from ImageRequestManager.as, which uses the package-private constructor.
 */
package com.lanrelor.ngallery.media.glide.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request builder, made by ImageRequestManager.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        // The cast relies on the parent's apply returning this same builder.
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Replaces this request's transformations with the given one, in place.
     */
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Writing the result back into requestOptions makes the change part of this builder, and
        // returning this lets the chain continue.
        requestOptions = getMutableOptions().transform(transformation);
        return this;
    }
}
