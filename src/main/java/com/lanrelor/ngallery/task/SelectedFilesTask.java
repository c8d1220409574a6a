/*
 * Loads albums from the MediaStore off the main thread and marks previously selected files as
 * checked, then hands the folders to FilterCallback. params[0] is the list of already selected
 * AlbumFile entries and may be null or empty.
 */
package com.lanrelor.ngallery.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedFilesTask extends AsyncTask<ArrayList, Void, ArrayList> {
  /**
   * Mode 0 picks image albums and mode 1 video albums; any other value, including this one, loads
   * all albums.
   */
  private static final int FUNCTION_ALL = 2;
  private Context context;
  private FilterCallback callback;
  private int mode;

  public SelectedFilesTask(Context context, FilterCallback callback) {
    this.context = context;
    // The constructor sets only this mode, so doInBackground always takes the loadAllAlbums
    // branch.
    this.mode = FUNCTION_ALL;
    this.callback = callback;
  }

  @Override
  protected ArrayList doInBackground(ArrayList... params) {
    ArrayList selected = params[0];
    MediaLoader loader = new MediaLoader(this.context);

    ArrayList<AlbumFolder> folders;
    switch (this.mode) {
      case 0:
        folders = loader.loadImageAlbums();
        break;
      case 1:
        folders = loader.loadVideoAlbums();
        break;
      default:
        folders = loader.loadAllAlbums();
    }
    // Only files of the first returned folder are compared, using AlbumFile.equals, and matches
    // are flagged in place. With loadAllAlbums that folder is whichever bucket HashMap iteration
    // yields first.
    if (selected != null && selected.size() > 0) {
      AlbumFolder first = folders.get(0);
      List<AlbumFile> files = first.getFiles();
      for (Iterator it = selected.iterator(); it.hasNext(); ) {
        AlbumFile filterFile = (AlbumFile) it.next();
        for (int i = 0; i < files.size(); i++) {
          AlbumFile oldFile = files.get(i);
          if (filterFile.equals(oldFile)) {
            oldFile.setChecked(true);
          }
        }
      }
    }
    return folders;
  }

  @Override
  protected void onPostExecute(ArrayList array) {
    super.onPostExecute(array);
    this.callback.onFiltered(array);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
}
