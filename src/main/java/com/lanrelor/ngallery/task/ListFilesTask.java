/*
 * Lists a directory's entries off the main thread, filtered by FileListFilter and sorted by name
 * ignoring case, then hands them to ListFilesCallback. Only params[0] is used, as the directory
 * path.
 */
package com.lanrelor.ngallery.task;

import android.os.AsyncTask;

import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ListFilesTask extends AsyncTask<String, Void, List<File>> {
  private static final String LOG_TAG = MediaUtils.buildLogTag(ListFilesTask.class);
  private ListFilesCallback callback;

  public ListFilesTask(ListFilesCallback callback) {
    this.callback = callback;
  }

  @Override
  protected List<File> doInBackground(String... params) {
    if (params != null) {
      File[] files = new File(params[0]).listFiles(new FileListFilter());
      // listFiles returns null when the path is not a readable directory, and the task then
      // returns null.
      if (files != null) {
        Arrays.sort(files, new FileNameComparator());
        LogUtils.d(LOG_TAG, "result: "+ Arrays.toString(files));
        return Arrays.asList(files);
      }
    }
    return null;
  }

  @Override
  protected void onPostExecute(List<File> result) {
    // A null result suppresses the callback entirely, so callers get no notice that the listing
    // failed.
    if (result != null)
      callback.onFilesListed(result);
  }
}
