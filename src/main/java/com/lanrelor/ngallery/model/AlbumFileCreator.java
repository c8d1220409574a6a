/*
 * Rebuilds AlbumFile instances from a Parcel through their protected constructor and allocates
 * AlbumFile arrays for Parcelable lists.
 */
package com.lanrelor.ngallery.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumFileCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new AlbumFile[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlbumFile(parcel);
    }

}
