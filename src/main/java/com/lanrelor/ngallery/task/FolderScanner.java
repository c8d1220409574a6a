/*
 * Builds album folders and their file entries straight from the file system rather than from the
 * media store. collectFolders turns each non-dot subdirectory of a parent into an AlbumFolder and,
 * when asked, calls scanFolder on it. scanFolder gathers the folder's hidden files through
 * collectFiles and attaches them only if any were found. Each entry's media type, encrypted flag
 * and metadata are taken from the file itself.
 */
package com.lanrelor.ngallery.task;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderScanner {
  private static final String LOG_TAG = MediaUtils.buildLogTag(FolderScanner.class);
  public static void scanFolder(AlbumFolder folder) {
    ArrayList<AlbumFile> files = new ArrayList<>();
    collectFiles(files, folder.getPath());
    if(!files.isEmpty())
      folder.addFiles(files);
  }

  /**
   * Returns without adding anything when the listing is null. The list then stays empty, so
   * scanFolder skips addFiles.
   */
  private static void collectFiles(ArrayList<AlbumFile> files, String folder) {
    List<File> list = FileUtils.listAllFiles(folder);
    if(list == null) {
      LogUtils.d(LOG_TAG, "list "+folder+ " is null");
      return;
    }
    for(File file : list) {
      // An entry is kept only when it is a regular file accepted by isHiddenFile and its name does
      // not start with a dot.
      boolean isFile = file.isFile() && HideFileUtils.isHiddenFile(file.getAbsolutePath());
      if(isFile && !file.getName().startsWith(".")) {
        AlbumFile albumFile = new AlbumFile();
        // Type 1 is set when isVersion22 holds or the real name looks like an image file name;
        // every other file gets type 2.
        boolean isImage = HideFileUtils.isVersion22(file.getAbsolutePath()) || MediaUtils.isImageFileName(HideFileUtils.getRealName(file.getAbsolutePath()));
        if(isImage) {
          albumFile.setMediaType(1);
        } else {
          albumFile.setMediaType(2);
        }
        albumFile.setPath(file.getPath());
        albumFile.setName(FileUtils.getFileName(file));
        albumFile.setTitle(FileUtils.getFileNameWithoutExtension(file));
        // bucketName takes the parent path of the scanned folder, not the folder's own name.
        albumFile.setBucketName(FileUtils.getParentPath(folder));
        albumFile.setModifyDate(file.lastModified());
        // No location is read from disk, so both coordinates are set to zero.
        albumFile.setLatitude(0);
        albumFile.setLongitude(0);
        albumFile.setSize(file.length());
        // Temp files are marked unencrypted; every other accepted file counts as encrypted.
        if(HideFileUtils.isTempFile(file.getAbsolutePath())) {
          albumFile.setEncrypted(false);
        } else {
          albumFile.setEncrypted(true);
        }
        files.add(albumFile);
      }
    }
  }

  public static void collectFolders(ArrayList<AlbumFolder> folders, String parentFolder, boolean scanFold) {
    List<File> list = FileUtils.listAllFiles(parentFolder);
    if(list == null) return;
    for(File file : list) {
      if(file.isDirectory() && !file.getName().startsWith(".")) {
        AlbumFolder folder = new AlbumFolder();
        folder.setPath(file.getAbsolutePath());
        folder.setName(file.getName());
        // With scanFold false the folders are returned without files, which is how ScanTask's
        // album-only mode works.
        if(scanFold) {
          scanFolder(folder);
        }
        folders.add(folder);
      }
    }
  }
}
