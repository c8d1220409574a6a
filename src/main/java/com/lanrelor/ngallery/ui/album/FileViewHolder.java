/*
 * Looks up the row's image, name, icon, video layer and check views once, when the holder is
 * built. Binding code then reuses these fields instead of searching the row again.
 */
package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

/**
 * Row holder for one entry of the storage browser.
 */
final class FileViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView nameView;
    ImageView iconView;
    View layerView;
    View checkView;

    /**
     * The row layout must contain these ids. A missing one leaves its field null, and a view of
     * the wrong type makes its cast throw.
     */
    FileViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.iv_file_image);
        this.nameView = (TextView) view.findViewById(R.id.tv_file_name);
        this.iconView = (ImageView) view.findViewById(R.id.iv_file_icon);
        this.layerView = view.findViewById(R.id.iv_file_video_layer);
        this.checkView = view.findViewById(R.id.iv_file_check);
    }
}
