/*
 * Backs an edit grid of AlbumFile items with two view types: media type 1 binds through
 * EditImageViewHolder and any other type binds through EditVideoViewHolder. setItems replaces the
 * list and refreshes every row. Each holder forces the item height given here and draws its check
 * marks from the file's checked flag.
 */
package com.lanrelor.ngallery.ui.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrelor.ngallery.listener.ItemActionListener;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.MediaUtils;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

import java.util.List;

public class EditAdapter extends RecyclerView.Adapter {
    static final String TAG = MediaUtils.buildLogTag(EditAdapter.class);
    private List items;
    private int itemHeight;
    private LayoutInflater inflater;
    private ItemActionListener listener;

    public EditAdapter(Context context, int itemHeight, ItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.listener = listener;
    }

    public final void setItems(List items) {
        this.items = items;
        // A full refresh is needed because the new list can differ from the old one in size and in
        // order.
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Media type 1 maps to view type 1 and any other value to 2, so creation and binding
        // always agree on the holder class.
        return ((AlbumFile) this.items.get(i)).getMediaType() == 1 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The switch uses the view type that chose the holder class in onCreateViewHolder, so each
        // cast matches the holder that was built.
        switch (getItemViewType(i)) {
            case 1:
                ((EditImageViewHolder) viewHolder).bind((AlbumFile) this.items.get(i));
                return;
            case 2:
                ((EditVideoViewHolder) viewHolder).bind((AlbumFile) this.items.get(i));
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return new EditImageViewHolder(this.inflater.inflate(R.layout.layout_edit_item_image, viewGroup, false), this.itemHeight, this.listener);
            // Any view type other than 1 gets the video layout, which matches the 2 that
            // getItemViewType returns for non-image files.
            default:
                return new EditVideoViewHolder(this.inflater.inflate(R.layout.layout_edit_item_video, viewGroup, false), this.itemHeight, this.listener);
        }
    }

}
