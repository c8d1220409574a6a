/*
 * Handles taps on PreviewActivity's pages. A tap on the video play button starts VideoPlayActivity
 * for that item with the image view and an orientation mode; a tap on an AttacherImageView toggles
 * the activity's bars. Long presses are ignored.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.ui.widget.photoview.AttacherImageView;
import com.lanrelor.ngallery.ui.widget.photoview.CustomTagedImageView;
import com.lanrelor.ngallery.util.LogUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class PreviewItemClickListener implements ItemActionListener {
    private PreviewActivity activity;

    PreviewItemClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(View view, int pos) {
        AlbumFile item = (AlbumFile) activity.albumFiles.get(pos);
        // The play button is cast to a CustomTagedImageView wrapping an AttacherImageView; any
        // other view type throws.
        if (view.getId() == R.id.preview_video_play_btn) {
            AttacherImageView imageView = (AttacherImageView) ((CustomTagedImageView) view).getImageView();
            int heightPixel = imageView.getHeight();
            int weightPixel = imageView.getWidth();
            LogUtils.d(PreviewActivity.TAG, "video click:" + item.getPath() + " height:" + heightPixel + " width:" + weightPixel);
            // Mode 1 when the preview is wider than tall, else 2: a 1080x720 preview gives 1, and
            // a square one gives 2.
            VideoPlayActivity.start(activity, imageView, item, weightPixel > heightPixel ? 1 : 2);
        }
        LogUtils.d(PreviewActivity.TAG, "clicked!!!! ");
        // Checked apart from the play-button branch, so both checks run on every tap.
        if (view instanceof AttacherImageView) {
            activity.toggleBars();
        }
    }

    @Override
    final public void onItemLongClick(View view, int pos) {}
}
