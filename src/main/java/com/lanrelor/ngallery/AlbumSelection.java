/*
 * Process-wide singleton holding the list of album files being browsed and a selected index. Files
 * are appended in bulk or replaced by position. Reads and index changes check bounds against the
 * current list. selectAt marks an in-range file checked without moving the selected index.
 */
package com.lanrelor.ngallery;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.MediaUtils;

import java.util.ArrayList;

/**
 * Holds the album files being browsed and the selected index.
 *
 */
public class AlbumSelection {

    private static final String TAG = MediaUtils.buildLogTag(AlbumSelection.class);
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AlbumSelection instance;
    private ArrayList<AlbumFile> albumFiles;
    /**
     * Starts at 0 even when the list is empty; only setSelectedIndex changes it, and clear leaves
     * it as it is.
     */
    private int selectedIndex = 0;

    private AlbumSelection() {

        albumFiles = new ArrayList<>();
    }

    public static AlbumSelection getInstance() {
        if (instance == null) {
            synchronized (AlbumSelection.class) {
                if (instance == null)
                    instance = new AlbumSelection();
            }
        }

        return instance;
    }

    public final void selectAt(int index) {

        // Out-of-range indexes return quietly; with 3 files, index 3 or -1 touches nothing.
        if (albumFiles.size() <= index) {

            return;
        }

        if (index < 0) {
            return;
        }

        AlbumFile albumFile = albumFiles.get(index);
        albumFile.setChecked(true);
    }

    public final void setAlbumFile(int index, AlbumFile albumFile) {

        // Unlike the getters, this has no bounds check: ArrayList.set throws
        // IndexOutOfBoundsException for an index outside 0..size-1.
        albumFiles.set(index, albumFile);
    }

    public final void addAlbumFiles(ArrayList albums) {
        albumFiles.addAll(albums);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int index) {

        if (index >= 0 && index < albumFiles.size())
            selectedIndex = index;
    }

    public final AlbumFile getAlbumFile(int index) {

        if (index >= 0 && index < albumFiles.size())
            return albumFiles.get(index);

        return null;
    }

    public final void clear() {

        albumFiles.clear();
    }

    public final ArrayList getAlbumFiles() {
        // Returns the live list itself, so changes a caller makes show up in this selection.
        return albumFiles;
    }

    public final boolean isEmpty() {
        return albumFiles == null || albumFiles.isEmpty();
    }
}
