/*
 * Glide transformation that rotates a decoded bitmap by a fixed angle. Bitmap.createBitmap applies
 * the matrix, so rotating a 400x300 image by 90 degrees gives a 300x400 result; outWidth and
 * outHeight are ignored.
 */
package com.lanrelor.ngallery.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class RotateTransformation extends BitmapTransformation {
  private float degrees = 0f;

  public RotateTransformation(float degrees) {
    this.degrees = degrees;
  }

  @Override protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Matrix matrix = new Matrix();

    matrix.postRotate(degrees);

    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
  }

  @Override public final void updateDiskCacheKey(MessageDigest messageDigest) {
      // Putting the angle into the cache key stops results rotated by different angles from
      // sharing an entry.
      byte[] bytes = ("rotate" + degrees).getBytes();
      messageDigest.update(bytes);
  }
}
