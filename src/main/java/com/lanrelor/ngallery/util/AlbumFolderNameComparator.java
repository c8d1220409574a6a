/*
 * Orders AlbumFolder objects by name, ignoring case, by lowercasing both names before comparing
 * them; a null name throws NullPointerException.
 */
package com.lanrelor.ngallery.util;

import com.lanrelor.ngallery.model.AlbumFolder;

import java.util.Comparator;

final class AlbumFolderNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        AlbumFolder f1 = (AlbumFolder) o1;
        AlbumFolder f2 = (AlbumFolder) o2;
        return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
    }
}
