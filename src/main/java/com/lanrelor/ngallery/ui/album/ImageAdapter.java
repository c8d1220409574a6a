/*
 * Shows a grid of AlbumFile thumbnails in one layout, each cell set to the given height, with a
 * marker visible only for media type 2. setItems only swaps the list and leaves refreshing to the
 * caller.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.ngallery.image.ImageLoader;
import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter {
    private List items;
    private int itemHeight;
    private LayoutInflater inflater;
    private ItemActionListener listener;

    public ImageAdapter(Context context, int itemHeight, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.listener = listener;
    }

    public final void setItems(List list) {
        // A null list is allowed, and getItemCount then reports zero.
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AlbumFile albumFile = (AlbumFile) this.items.get(i);
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // The marker is set in both branches, so a recycled cell that showed a video does not keep
        // it.
        if (albumFile.getMediaType() == 2) {
            imageViewHolder.durationView.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.durationView.setVisibility(View.GONE);
        }
        ImageLoader.loadAlbumFile(imageViewHolder.imageView, albumFile, false, true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every item uses the same layout, so the view type is ignored.
        return new ImageViewHolder(this.inflater.inflate(R.layout.gallery_item_image, viewGroup, false), this.itemHeight, this.listener);
    }
}
