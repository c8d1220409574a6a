/*
 * Moves album files into another directory off the main thread and then notifies MoveCallback.
 * Each data file moves to destDir under its current name. For names accepted by isVersion11, the
 * matching thumbnail in the configured thumbnail directory also moves, so it stays keyed to the
 * new path. The AlbumFile objects themselves are not updated.
 */
package com.lanrelor.ngallery.task;

import android.os.AsyncTask;

import com.lanrelor.ngallery.GalleryManager;
import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;

import java.io.File;
import java.util.List;

public class MoveTask extends AsyncTask<Void, Exception, Void> {

  private static final String LOG_TAG = MediaUtils.buildLogTag(MoveTask.class);
  private MoveCallback callback;
  private File         destDir;
  private List files;

  public MoveTask(List files, File destDir, MoveCallback callback) {
    this.callback = callback;
    this.files = files;
    this.destDir = destDir;
  }

  @Override
  protected Void doInBackground(Void... params) {
    LogUtils.d(LOG_TAG, "bet to move file: size="+files.size());
    for(AlbumFile file : (List<AlbumFile>)files) {
      // The target keeps the file's current name; only the directory changes.
      String targetName = destDir.getAbsolutePath()+File.separator+file.getName();
      FileUtils.moveFile(file.getPath(), targetName);
      LogUtils.d(LOG_TAG, "move "+file.getPath()+ " to " + targetName);
      // move hashed thumbnail file
      if(HideFileUtils.isVersion11(file.getName())) {
        File hashDir = GalleryManager.getGalleryConfig().getThumbnailDir();
        // Both thumbnail locations are derived from paths. The source one comes from the file's
        // original path, which is still unchanged because the AlbumFile is never rewritten.
        File targetFile = MediaUtils.getHashedFile(hashDir, targetName);
        File srcFile = MediaUtils.getHashedFile(hashDir, file.getPath());
        FileUtils.moveFile(srcFile, targetFile);
        LogUtils.d(LOG_TAG, "move thumbnail "+srcFile.getAbsolutePath()+ " to " + targetFile.getAbsolutePath());
      }
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void input) {
    super.onPostExecute(input);
    // Called once after the loop ends; the callback carries no per-file results.
    callback.onMoved();
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
}
