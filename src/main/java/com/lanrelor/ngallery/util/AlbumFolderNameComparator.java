package com.lanrelor.ngallery.util;

import com.lanrelor.ngallery.model.AlbumFolder;

import java.util.Comparator;

/**
 * Case-insensitive by name; a folder with a null name throws NullPointerException.
 */
final class AlbumFolderNameComparator implements Comparator {
    @Override
    public final int compare(Object oj, Object ok) {
        AlbumFolder f1 = (AlbumFolder) oj;
        AlbumFolder f2 = (AlbumFolder) ok;
        return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
    }
}
