/*
 * Encrypts a batch of album files into a destination folder off the main thread and reports the
 * converted entries back. The caller fills a TaskParams (files, destDir, deleteSource) and runs
 * the task. doInBackground hands it to encryptFiles, which encrypts each file to an encoded name,
 * optionally deletes the source, and rewrites the AlbumFile in place. onPostExecute then passes
 * the resulting list to the EncryptCallback on the main thread.
 */
package com.lanrelor.ngallery.task;

import android.os.AsyncTask;
import android.util.Log;

import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EncryptTask extends AsyncTask<TaskParams, Void, List> {
  private final static String           LOG_TAG = MediaUtils.buildLogTag(EncryptTask.class);
  private              EncryptCallback callback;

  public EncryptTask(EncryptCallback callback) {
    this.callback = callback;
  }

  /**
   * Only params[0] is read. A file reaches the returned list only when it has a name, an encoded
   * destination name can be built, and encryption raised no IOException. Files that fail any of
   * these are left untouched.
   */
  private static List encryptFiles(TaskParams... params) {
    List result = new ArrayList();

    TaskParams taskParams = params[0];

    List<AlbumFile> files = taskParams.files;
    for (AlbumFile file : files) {
      String fileName = file.getName();
      if (fileName == null) continue;

      // One leading dot is removed, so ".a.jpg" becomes "a.jpg" before it is encoded.
      if (fileName.startsWith(".")) {
        fileName = fileName.substring(1);
      }
      File destFile = new File(taskParams.destDir, fileName);
      String dstFileName = HideFileUtils.encodeFileName(destFile.getAbsolutePath());
      if (dstFileName == null) continue;

      LogUtils.d(LOG_TAG, "encryptCopy  src=" + file.getPath() + "; dst=" + dstFileName);
      try {
        FileEncryptor.encryptFromTo(file.getPath(), dstFileName);
      } catch (IOException e) {
        Log.e(LOG_TAG, "encryption failed ", e);
        // Skipping here keeps the source file, because the deletion below is never reached for a
        // failed encryption.
        continue;
      }
      // Media type 2 is the value MediaLoader gives videos, and 1 is the value it gives images.
      if(HideFileUtils.isVersion11(dstFileName)) {
        file.setMediaType(2);
      } else {
        file.setMediaType(1);
      }

      // the source file is removed only while the flag is set
      if(taskParams.deleteSource) {
        FileUtils.deleteIfFile(file.getPath());
        LogUtils.d(LOG_TAG, "delete src file:"+file.getPath());
      }
      // The caller's own AlbumFile object is updated to point at the encrypted copy, so anyone
      // holding it sees the new path and name.
      file.setEncrypted(true);
      file.setPath(dstFileName);
      file.setName(new File(dstFileName).getName());
      result.add(file);
    }
    return result;
  }

  @Override
  protected List doInBackground(TaskParams... params) {
    return encryptFiles(params);
  }

  @Override
  protected void onPostExecute(List param) {
    super.onPostExecute(param);
    callback.onEncrypted(param);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
}
