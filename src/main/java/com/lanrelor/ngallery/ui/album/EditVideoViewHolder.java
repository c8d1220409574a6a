/*
 * Shows one video cell of the edit grid, with the same behaviour as EditImageViewHolder on its own
 * layout. It forces the cell height, loads the thumbnail, and shows the cover overlay and check
 * mark only for checked files. Taps and long presses on the cell are forwarded to the listener
 * with the current adapter position.
 */
package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class EditVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private ImageView checkView;
    private TextView coverArea;
    private ImageView imageView;
    private final ItemActionListener listener;

    EditVideoViewHolder(View view, int itemHeight, ItemActionListener listener) {
        super(view);
        // The height passed in replaces the one from the inflated layout, so image and video cells
        // in the same grid line up.
        view.getLayoutParams().height = itemHeight;
        this.listener = listener;
        this.imageView = (ImageView) view.findViewById(R.id.iv_album_content_image);
        this.coverArea = (TextView) view.findViewById(R.id.cover_area_ed);
        this.checkView = (ImageView) view.findViewById(R.id.iv_photo_selected_ed);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    /**
     * The thumbnail loads before the early return, so an unchecked file still gets its image, and
     * its overlay and check mark are hidden.
     */
    final void bind(AlbumFile albumFile) {
        ImageLoader.loadAlbumFile(this.imageView, albumFile, false, true);
        if (!albumFile.isChecked()) {
            this.coverArea.setVisibility(View.GONE);
            this.checkView.setVisibility(View.GONE);
            return;
        }
        this.coverArea.setVisibility(View.VISIBLE);
        this.checkView.setVisibility(View.VISIBLE);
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
        // follow when the finger lifts.
        return false;
    }
}
