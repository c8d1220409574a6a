package com.lanrelor.ngallery.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.a.a.c.b.a.g;
import com.a.a.c.d.a.e;

import java.security.MessageDigest;

public final class RotateTransformation extends e {
  private float degrees = 0f;

  public RotateTransformation(float degrees) {
    this.degrees = degrees;
  }

  @Override protected final Bitmap a(g pool, Bitmap toTransform, int outWidth, int outHeight) {
    Matrix matrix = new Matrix();

    matrix.postRotate(degrees);

    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
  }

  @Override public final void a(MessageDigest messageDigest) {
      byte[] bytes = ("rotate" + degrees).getBytes();
      messageDigest.update(bytes);
  }
}
