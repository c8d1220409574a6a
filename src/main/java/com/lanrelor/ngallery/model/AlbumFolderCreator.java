/*
 * Rebuilds AlbumFolder instances from a Parcel through their protected constructor and allocates
 * AlbumFolder arrays for Parcelable lists.
 */
package com.lanrelor.ngallery.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumFolderCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new AlbumFolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AlbumFolder(parcel);
    }

}
