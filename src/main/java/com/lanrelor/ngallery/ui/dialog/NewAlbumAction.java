/*
 * Opens the new-album name dialog through ExportAlbumAction.showNewAlbumDialog; NewAlbumCallback
 * turns the confirmed path into a created directory and an AlbumFolder for the caller.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;

import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

public class NewAlbumAction implements AlbumAction {
  /**
   * Also used by NewAlbumCallback for its log line.
   */
  static final String TAG = MediaUtils.buildLogTag(NewAlbumAction.class);

  @Override
  public final void cancel(Context context) {
  }

  @Override
  public final void show(Context context, final ActionCallback callback) {
    ExportAlbumAction.showNewAlbumDialog(context, context.getString(R.string.new_album_dialog_subtitle), null,
        new NewAlbumCallback(callback));
  }
}
