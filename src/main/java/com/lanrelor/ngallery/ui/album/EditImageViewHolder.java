/*
 * Shows one image cell of the edit grid. It forces the cell height passed in, shows or hides the
 * selection overlay and check mark from the file's checked flag, and loads the thumbnail. Taps and
 * long presses on the whole cell go to the listener with the current adapter position.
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

final class EditImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final ItemActionListener listener;
    private ImageView checkView;
    private ImageView imageView;
    private TextView selectedArea;

    EditImageViewHolder(View view, int itemHeight, ItemActionListener listener) {
        super(view);
        // The height passed in replaces the inflated height, so every cell matches the height the
        // adapter was given; the layout params exist because the parent was passed to inflate.
        view.getLayoutParams().height = itemHeight;
        this.listener = listener;
        this.imageView = (ImageView) view.findViewById(R.id.iv_album_content_image_ed);
        this.selectedArea = (TextView) view.findViewById(R.id.cover_area_selected);
        this.checkView = (ImageView) view.findViewById(R.id.iv_photo_selected_check);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    public final void bind(AlbumFile albumFile) {
        // Both branches set visibility explicitly, because a recycled holder keeps the state of
        // the previous file.
        if (!albumFile.isChecked()) {
            this.selectedArea.setVisibility(View.GONE);
            this.checkView.setVisibility(View.GONE);
        } else {
            this.selectedArea.setVisibility(View.VISIBLE);
            this.checkView.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadAlbumFile(this.imageView, albumFile, false, true);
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
        // Returns false even after notifying, so the press is not consumed and releasing it can
        // still deliver a click, unlike ImageViewHolder.
        return false;
    }
}
