/*
 * Holds one thumbnail cell of a fixed height and reports taps and long presses on the whole cell
 * to the ItemActionListener with its current adapter position.
 */
package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.listener.ItemActionListener;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final ItemActionListener listener;
    ImageView imageView;
    TextView durationView;

    ImageViewHolder(View view, int itemHeight, ItemActionListener listener) {
        super(view);
        // The height passed in replaces the inflated height, so each cell takes the height that
        // ImageAdapter was given.
        view.getLayoutParams().height = itemHeight;
        this.listener = listener;
        this.imageView = (ImageView) view.findViewById(R.id.iv_gallery_content_image);
        this.durationView = (TextView) view.findViewById(R.id.tv_duration);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Skips silently when no listener was supplied.
        if (this.listener != null) {
            this.listener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Consumes the long press once notified, so lifting the finger does not also click.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (this.listener == null) {
            return false;
        }
        this.listener.onItemLongClick(view, getAdapterPosition());
        return true;
    }
}
