/*
 * Holds the gallery's directory layout, built once from a GalleryConfigBuilder. Four directories
 * resolve under the root path, and the export directory resolves under external storage. checkDirs
 * creates them all on disk and logs each result. The isX methods match folders by name, or files
 * by absolute path, against this layout.
 */
package com.lanrelor.ngallery;

import android.os.Environment;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.Locale;

/**
 * this class provides some gallery config info,like dir path,lang,other
 *
 */
public class GalleryConfig {

    private static final String TAG = MediaUtils.buildLogTag(GalleryConfig.class);
    /**
     * Fixed folder name, which lets the static isTrashFolder match against it without any
     * configured root.
     */
    private static final String TRASH = "Trash";
    private static final String GALLERY = "gallery";

    private File rootDir;
    private String mainAlbumName;
    private File cameraDir;
    private File trashDir;
    private File thumbnailDir;
    private File exportDir;
    /**
     * Captured when the config is built, so later changes to the default locale are not picked up
     * here.
     */
    private Locale locale = Locale.getDefault();

    /**
     * Root "/x" gives "/x/main album", "/x/Trash" and "/x/.nomedia". Export lies under external
     * storage, not root.
     */
    GalleryConfig(GalleryConfigBuilder builder) {

        this.rootDir = new File(builder.rootPath);
        this.mainAlbumName = builder.albumName;
        this.cameraDir = new File(rootDir, mainAlbumName);
        this.trashDir = new File(rootDir, TRASH);
        this.thumbnailDir = new File(rootDir, builder.noMediaName);
        this.exportDir = new File(Environment.getExternalStorageDirectory(), builder.exportName);
    }

    public static GalleryConfigBuilder builder() {
        return new GalleryConfigBuilder();
    }

    public static boolean isTrashFolder(AlbumFolder folder) {
        // Name-only, case-sensitive comparison: any folder named exactly Trash matches, wherever
        // it lives.
        return TRASH.equals(folder.getName());
    }

    public final boolean isMainAlbum(AlbumFolder folder) {
        return mainAlbumName.equals(folder.getName());
    }

    public final boolean isCameraDir(File file) {
        // Compares absolute path strings without resolving symlinks or "..", so /x/a and /x/b/../a
        // count as different.
        return cameraDir.getAbsolutePath().equals(file.getAbsolutePath());
    }

    public final void checkDirs() {

        // Root comes first because the camera, trash and thumbnail folders live inside it. Each
        // boolean result is only logged, so a false does not stop the later steps.
        boolean ensureDirectory = FileUtils.ensureDirectory(rootDir);
        LogUtils.i(TAG, GALLERY, "root file is exit " + ensureDirectory);
        ensureDirectory = FileUtils.ensureDirectory(cameraDir);
        LogUtils.i(TAG, GALLERY, "camera file is exit " + ensureDirectory);
        ensureDirectory = FileUtils.ensureDirectory(trashDir);
        LogUtils.i(TAG, GALLERY, "camera file is exit " + ensureDirectory);
        ensureDirectory = FileUtils.ensureDirectory(thumbnailDir);
        LogUtils.i(TAG, GALLERY, "thumbnail file is exit " + ensureDirectory);
        // Export lies under external storage rather than the root, so it is created on its own.
        ensureDirectory = FileUtils.ensureDirectory(exportDir);
        LogUtils.i(TAG, GALLERY, "export file is exit " + ensureDirectory);
    }

    public final boolean isTrashDir(File file) {

        return this.trashDir.getAbsolutePath().equals(file.getAbsolutePath());
    }

    public final File getRootDir() {
        return rootDir;
    }

    public final File getCameraDir() {
        return cameraDir;
    }

    public final File getTrashDir() {
        return trashDir;
    }

    public final File getThumbnailDir() {
        return thumbnailDir;
    }

    public final File getExportDir() {
        return exportDir;
    }

    public final Locale getLocale() {
        return locale;
    }
}
