/*
 * Renames one file off the main thread and reports the outcome to RenameCallback. doInBackground
 * returns null on success or an error message on failure. onPostExecute maps that message to
 * onRenamed or onRenameFailed.
 */
package com.lanrelor.ngallery.task;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

public final class RenameTask extends AsyncTask<Void, Void, String> {

  private String sourcePath;
  private String destPath;
  private RenameCallback callback;

  public RenameTask(String src, String dst, RenameCallback callback) {
    this.destPath = dst;
    this.sourcePath = src;
    this.callback = callback;
  }

  @Override
  protected final String doInBackground(Void... params) {
    File srcFile = new File(this.sourcePath);
    File destFile = new File(this.destPath);
    // An existing destination is refused before any rename is attempted.
    if (destFile.exists()) {
      return "Destination " + destFile.getAbsolutePath() + " already exist!";
    }
    return srcFile.renameTo(destFile) ? null : "File.renameTo return false";
  }

  @Override
  protected final void onPostExecute(String errorMsg) {
    super.onPostExecute(errorMsg);
    if (errorMsg == null) {
      callback.onRenamed();
    } else {
      // The message is wrapped in an IOException, so callers get one error type for both failure
      // cases.
      callback.onRenameFailed(new IOException(errorMsg));
    }
  }
}
