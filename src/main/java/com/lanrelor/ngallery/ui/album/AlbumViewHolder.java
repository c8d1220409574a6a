/*
 * Holds the views of one album card and routes its events to one ItemActionListener. Taps on the
 * cover or title become item clicks, the more-options icon goes through MoreOpsClickListener, and
 * long presses on the card or cover go through AlbumLongClickListener. The fields are
 * package-visible, so AlbumAdapter and both listeners read them directly.
 */
package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.listener.ItemActionListener;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    View cardView;
    ImageView coverView;
    TextView descView;
    AppCompatImageView moreView;
    TextView titleView;
    View videoCoverView;
    /**
     * May be null, and every handler that uses it checks for null first.
     */
    ItemActionListener listener;

    public AlbumViewHolder(View view, ItemActionListener listener) {
        super(view);

        this.listener = listener;
        this.coverView = (ImageView) view.findViewById(R.id.iv_gallery_content_image);
        this.videoCoverView = view.findViewById(R.id.iv_video_cover);
        this.titleView = (TextView) view.findViewById(R.id.tv_album_title);
        this.descView = (TextView) view.findViewById(R.id.tv_album_desc);
        this.cardView = view.findViewById(R.id.album_item_cover_card);
        this.moreView = (AppCompatImageView) view.findViewById(R.id.iv_album_more_ops);
        this.coverView.setOnClickListener(this);
        this.titleView.setOnClickListener(this);
        this.moreView.setOnClickListener(new MoreOpsClickListener(this));
        AlbumLongClickListener longClickListener = new AlbumLongClickListener(this);
        this.itemView.setOnLongClickListener(longClickListener);
        this.coverView.setOnLongClickListener(longClickListener);
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            // getAdapterPosition gives the row's current position, which is NO_POSITION (-1) while
            // a layout update is pending.
            this.listener.onItemClick(view, getAdapterPosition());
        }
    }
}
