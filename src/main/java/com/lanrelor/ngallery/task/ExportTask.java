/*
 * Copies hidden gallery files out to a plain destination folder under their decoded names and asks
 * the media scanner to index each copy. doInBackground reads params[0], restores each name with
 * decodeFileName, and picks either a plain copy or a header-skipping copy. It then broadcasts a
 * scan request through the stored Context. onPostExecute calls ExportCallback, which always
 * receives null because doInBackground returns nothing else.
 */
package com.lanrelor.ngallery.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExportTask extends AsyncTask<TaskParams, Void, ArrayList> {

  private static final String LOG_TAG = MediaUtils.buildLogTag(ExportTask.class);
  private Context      context;
  private ExportCallback callback;

  public ExportTask(Context context, ExportCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  protected ArrayList doInBackground(TaskParams... params) {
    TaskParams taskParams = params[0];
    List<AlbumFile> files = taskParams.files;
    for (AlbumFile file : files) {
      // Entries whose names cannot be decoded are logged and skipped, and the loop carries on with
      // the rest.
      String targetFileName = HideFileUtils.decodeFileName(file.getName());
      if (targetFileName == null) {
        LogUtils.e(LOG_TAG, "decode name exeception. "+file.getName());
        continue;
      }
      File destFile = new File(taskParams.destDir, targetFileName);
      LogUtils.d(LOG_TAG, " export " + file.getPath() + " to "+destFile);
      // Temp files are copied byte for byte; all other files are copied with their leading header
      // dropped.
      if(HideFileUtils.isTempFile(file.getPath())) {
        FileUtils.copyFile(file.getPath(), destFile.getAbsolutePath());
      } else {
        FileUtils.copyFileSkipHeader(file.getPath(), destFile.getAbsolutePath());
      }
      // The broadcast lets the system media store pick up the new file.
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile));
      context.sendBroadcast(intent);
    }

    return null;
  }

  @Override
  protected void onPostExecute(ArrayList files) {
    super.onPostExecute(files);
    callback.onExported(files);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
}
