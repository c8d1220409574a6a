/*
 * Provides static helpers for local files: listing a folder, deleting a file or a whole tree,
 * copying or moving one file, and splitting path strings into name, extension and parent. String
 * entry points go through toFile, which turns null or blank paths into null; the private workers
 * answer null with false or null rather than throwing. Copies and moves open the source and hand
 * it to StreamFileWriter.writeStream, which writes the destination and closes the stream. Path
 * splitting looks only at the last File.separator and the last dot, and returns null or blank
 * input unchanged.
 */
package com.lanrelor.ngallery.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    /**
     * Returns null when parent is not an existing directory, and otherwise a new list, which is
     * empty if the listing gives nothing. The filter is also tested on directories, so when
     * recursing, an accepted folder appears in the list ahead of its own entries.
     */
    private static List listFilesRecursive(File parent, FileFilter filter, boolean recursiveDirs) {
        if (!isExistingDirectory(parent)) {
            return null;
        }
        List list = new ArrayList();
        File[] subFiles = parent.listFiles();
        if (subFiles == null || subFiles.length == 0) {
            return list;
        }
        for (File subFile : subFiles) {
            if (filter.accept(subFile)) {
                list.add(subFile);
            }
            // Only directories are descended into; with recursiveDirs false, the result holds just
            // the parent's direct children.
            if (recursiveDirs && subFile.isDirectory()) {
                List subList = listFilesRecursive(subFile, filter, true);
                list.addAll(subList);
            }
        }

        return list;
    }

    /**
     * Returns true when the file is already absent, or is a regular file that was deleted; a
     * directory, or a file that fails to delete, gives false.
     */
    private static boolean deleteIfFileOrMissing(File file) {
        if (file == null) {
            return false;
        }
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Null, empty and all-whitespace strings count as blank, so a string of only spaces is blank,
     * while " a" is not.
     */
    private static boolean isBlank(String path) {
        if (path == null) {
            return true;
        }
        int len = path.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(path.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isExistingDirectory(File directory) {
        return directory != null && directory.exists() && directory.isDirectory();
    }

    /**
     * Succeeds if the path already is a directory, or if mkdirs creates it along with any missing
     * parents; an existing regular file at that path gives false, as does null.
     */
    public static boolean ensureDirectory(File directory) {
        return directory != null &&
                (directory.exists()
                        ? directory.isDirectory()
                        : directory.mkdirs());
    }

    /**
     * Deletes depth first, removing each child file or subfolder before root, because File.delete
     * cannot remove a non-empty directory. A missing root counts as success; the first failed
     * deletion stops the walk and returns false, and whatever was already deleted stays gone.
     */
    private static boolean deleteRecursively(File root) {
        if (root == null) {
            return false;
        }
        if (!root.exists()) {
            return true;
        }
        if (!root.isDirectory()) {
            return root.delete();
        }
        File[] subFiles = root.listFiles();
        if (subFiles == null || subFiles.length == 0) {
            return root.delete();
        }
        for (File subFile : subFiles) {
            if (subFile.isFile()) {
                if (!subFile.delete()) {
                    return false;
                }
            } else if (subFile.isDirectory()) {
                if (!deleteRecursively(subFile)) {
                    return false;
                }
            }
        }
        return root.delete();
    }

    /**
     * Shared by move and copy; with move true, the source is also deleted after a successful
     * write. The source must be an existing regular file different from the destination. An
     * existing destination is deleted first and its parent folder is created; a null parent, as
     * for a bare relative name, fails.
     */
    private static boolean moveFileInternal(File from, File to, boolean move) {
        if (from == null) {
            return false;
        }
        if (to == null) {
            return false;
        }
        if (from.equals(to)) {
            return false;
        }
        if (!from.exists()) {
            return false;
        }
        if (!from.isFile()) {
            return false;
        }
        if (to.exists() && !to.delete()) {
            return false;
        }

        File dstDir = to.getParentFile();
        if (!ensureDirectory(dstDir)) {
            return false;
        }
        // writeStream closes fis in its finally block, so no close is needed here.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(from);
            if (!StreamFileWriter.writeStream(to, fis)) {
                return false;
            }
            if (move && !deleteIfFileOrMissing(from)) {
                return false;
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the text after the last dot only if that dot lies after the last separator:
     * "/a/b.jpg" gives "jpg", "/a.b/c" gives "" because the dot belongs to a folder name, and
     * "file." gives "".
     */
    public static String getFileExtension(String path) {
        if (isBlank(path)) {
            return path;
        }

        int extensionPos = path.lastIndexOf('.');
        int lastSeparator = path.lastIndexOf(File.separator);
        return (extensionPos != -1
                && lastSeparator < extensionPos)
                ? path.substring(extensionPos + 1)
                : "";
    }

    /**
     * Takes everything after the last separator, so "/a/b.jpg" gives "b.jpg" and a path ending in
     * a separator gives "".
     */
    public static String getFileName(String path) {
        if (isBlank(path)) {
            return path;
        }
        int lastSepertorPos = path.lastIndexOf(File.separator);
        return (lastSepertorPos != -1)
                ? path.substring(lastSepertorPos + 1)
                : path;
    }

    public static String getFileName(File path) {
        if (path == null) {
            return null;
        }
        return getFileName(path.getPath());
    }

    /**
     * The result keeps its trailing separator: "/a/b.jpg" gives "/a/", and a path with no
     * separator gives "".
     */
    public static String getParentPath(String path) {
        if (isBlank(path)) {
            return path;
        }
        int lastSepertorPos = path.lastIndexOf(File.separator);
        return (lastSepertorPos != -1)
                ? path.substring(0, lastSepertorPos + 1)
                : "";
    }

    /**
     * Strips the folders and the final extension: "/a/b.c.jpg" gives "b.c", "/a.d/file" gives
     * "file" because the last dot comes before the last separator, and "photo.jpg" with no
     * separator gives "photo".
     */
    public static String getFileNameWithoutExtension(String path) {
        if (isBlank(path)) {
            return path;
        }
        int lastDotPos = path.lastIndexOf('.');
        int lastSeparator = path.lastIndexOf(File.separator);
        if (lastSeparator == -1) {
            return (lastDotPos != -1) ? path.substring(0, lastDotPos) : path;
        }
        if (lastDotPos == -1 || lastSeparator > lastDotPos) {
            return path.substring(lastSeparator + 1);
        }
        return path.substring(lastSeparator + 1, lastDotPos);
    }

    public static String getFileNameWithoutExtension(File path) {
        if (path == null) {
            return null;
        }
        return getFileNameWithoutExtension(path.getPath());
    }

    /**
     * Judges only by the file name, looking up its content type in the URLConnection file-name
     * map; the file must exist, but its bytes are never read.
     */
    public static boolean isVideoFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(file.getName());
        return (contentType != null && contentType.contains("video/"));
    }

    /**
     * Removes a file or a whole directory tree; a null or blank path gives false, and a missing
     * one gives true.
     */
    public static boolean deleteFile(String filePath) {
        return deleteRecursively(toFile(filePath));
    }

    public static boolean deleteIfFile(String file) {
        return deleteIfFileOrMissing(toFile(file));
    }

    public static boolean moveFile(String from, String to) {
        return moveFileInternal(toFile(from), toFile(to), true);
    }

    public static boolean moveFile(File from, File to) {
        return moveFileInternal(from, to, true);
    }

    public static boolean copyFile(String from, String to) {
        return moveFileInternal(toFile(from), toFile(to), false);
    }

    /**
     * Errors are logged and give false.
     */
    public static boolean copyFileSkipHeader(String from, String to) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(from));
            // The first 32 bytes of the source are a header and are not copied.
            fis.skip(32L);
            return StreamFileWriter.writeToFile(new File(to), fis);
        } catch (Exception e) {
            LogUtils.e("FileUtils", "error occur while copy", e);
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Lists only the direct children of dir, files and folders alike, since recursion is off; a
     * missing or blank dir gives null.
     */
    public static List listAllFiles(String dir) {
        return listFilesRecursive(toFile(dir), new AcceptAllFileFilter(), false);
    }

    private static File toFile(String path) {
        if (isBlank(path)) {
            return null;
        }
        return new File(path);
    }
}
