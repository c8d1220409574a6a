/*
 * Turns a tap on an album's more-options icon into an item long-click on the holder's listener,
 * anchored on that icon.
 */
package com.lanrelor.ngallery.ui.album;

import android.view.View;

final class MoreOpsClickListener implements View.OnClickListener {
    private AlbumViewHolder holder;

    MoreOpsClickListener(AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.listener != null) {
            this.holder.listener.onItemLongClick(view, this.holder.getAdapterPosition());
        }
    }
}
