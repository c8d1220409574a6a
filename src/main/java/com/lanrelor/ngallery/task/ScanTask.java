/*
 * Scans a path for albums off the main thread and reports them to ScanListener. params[0] is the
 * path, and params[1] is an optional mode flag that defaults to "2". params[2] may be
 * "FLAG_SCAN_ALBUM_ONLY", which skips reading folder contents. Mode "1" scans the path as a single
 * album; mode "2" lists its subfolders via FolderScanner and sorts them.
 */
package com.lanrelor.ngallery.task;

import android.os.AsyncTask;

import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ScanTask extends AsyncTask<String, Void, List<AlbumFolder>> {
  private ScanListener listener;

  public ScanTask(ScanListener listener) {
    this.listener = listener;
  }

  @Override
  protected final List<AlbumFolder> doInBackground(String... params) {
    ArrayList<AlbumFolder> result = new ArrayList();
    String path = params[0];
    String flag = "2";
    File file = new File(path);
    if (params.length > 1) {
      flag = params[1];
    }

    boolean scanFold = true;
    if (params.length > 2 && "FLAG_SCAN_ALBUM_ONLY".equals(params[2])) {
      scanFold = false;
    }

    // Only the last character of the flag counts, so "11" acts like "1". A flag ending in neither
    // digit returns an empty list.
    if (flag.endsWith("1")) {
      AlbumFolder albumFolder = new AlbumFolder();
      albumFolder.setPath(file.getAbsolutePath());
      albumFolder.setName(file.getName());
      FolderScanner.scanFolder(albumFolder);
      result.add(albumFolder);
    } else if (flag.endsWith("2")) {
      FolderScanner.collectFolders(result, params[0], scanFold);
      return MediaUtils.sortAlbums(result);
    }

    return result;
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
    this.listener.onScanCancelled();
  }

  @Override
  protected final void onCancelled(List cancelled) {
    // AsyncTask's default onCancelled(Result) calls onCancelled(), and that is what notifies the
    // listener.
    super.onCancelled(cancelled);
  }

  @Override
  protected final void onPostExecute(List files) {
    super.onPostExecute(files);
    this.listener.onScanResult(files);
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
  }
}
