/*
 * Moves a list of items into a directory on a background MoveTask. show either moves straight to a
 * target given at construction or opens a ChooseAlbumAction, whose AlbumChosenCallback calls
 * moveTo with the picked directory. Completion reaches the caller through MoveTaskCallback with
 * the same items list.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;

import com.lanrelor.ngallery.image.HideFileUtils;
import com.lanrelor.ngallery.task.MoveTask;
import com.lanrelor.ngallery.util.LogUtils;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.io.File;
import java.util.List;

public class MoveToAlbumHelper implements AlbumAction {

  private static final String TAG = MediaUtils.buildLogTag(MoveToAlbumHelper.class);

  /**
   * Set only when show had to open the chooser; null otherwise.
   */
  private ChooseAlbumAction dialog;
  private File targetDir;
  /**
   * Last task started by moveTo; each call replaces it, so cancel reaches only the most recent
   * one.
   */
  private MoveTask task;

  /**
   * Package-visible so the callbacks can report it as the payload of success, failure and cancel.
   */
  List items;

  public MoveToAlbumHelper(List items) {
    this.items = items;
  }

  public MoveToAlbumHelper(List items, File targetDir) {
    this(items);
    this.targetDir = targetDir;
  }

  void moveTo(File target, final ActionCallback callback) {
    LogUtils.d(TAG, "move to " + target.getAbsolutePath());

    task = new MoveTask(items, target,
        new MoveTaskCallback(this, callback));
    // The shared thread pool lets several moves run side by side instead of queueing on
    // AsyncTask's serial default executor.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  public final void cancel(Context context) {
    // A move task from an earlier call is passed to HideFileUtils.cancelTask, then the chooser is
    // cancelled too.
    if (task != null) {
      HideFileUtils.cancelTask(task);
    }

    if (dialog != null) {
      dialog.cancel(context);
    }
  }

  @Override
  public final void show(Context context, final ActionCallback callback) {
    // Without a fixed target the user picks the album first
    if (targetDir == null) {
      dialog = new ChooseAlbumAction(context.getString(R.string.move_to_dialog_titile));
      dialog.show(context, new AlbumChosenCallback(this,callback));
    } else {
      moveTo(targetDir, callback);
    }
  }
}
