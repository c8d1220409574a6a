/*
 * Holds the views of one folder row and sends both taps and long presses on the whole row to the
 * ItemActionListener with the row's current adapter position. The view fields are package-visible
 * so FolderAdapter can fill them when binding.
 */
package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.listener.ItemActionListener;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    ImageView coverView;
    TextView nameView;
    TextView statView;
    TextView durationView;
    ImageView layerView;

    /**
     * May be null, and both handlers then do nothing.
     */
    private ItemActionListener listener;

    FolderViewHolder(View view, ItemActionListener listener) {
        super(view);
        this.coverView = (ImageView) view.findViewById(R.id.iv_album_folder_cover);
        this.nameView = (TextView) view.findViewById(R.id.tv_album_folder_name);
        this.statView = (TextView) view.findViewById(R.id.tv_album_folder_stat_info);
        this.durationView = (TextView) view.findViewById(R.id.tv_duration_folder_cover);
        this.layerView = (ImageView) view.findViewById(R.id.special_album_layer);
        this.listener = listener;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.listener == null) {
            return false;
        }
        this.listener.onItemLongClick(view, getAdapterPosition());
        // Returns false after notifying, so the long press is not consumed and a click can still
        // follow.
        return false;
    }
}
