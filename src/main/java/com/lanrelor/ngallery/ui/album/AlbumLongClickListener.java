/*
 * Handles a long press on an album card or its cover by reporting it to the holder's listener,
 * anchored on the more-options view, and it always consumes the press.
 */
package com.lanrelor.ngallery.ui.album;

import android.view.View;

final class AlbumLongClickListener implements View.OnLongClickListener {
    private AlbumViewHolder holder;

    AlbumLongClickListener(AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.holder.listener == null) {
            return true;
        }
        this.holder.listener.onItemLongClick(this.holder.moreView, this.holder.getAdapterPosition());
        return true;
    }
}
