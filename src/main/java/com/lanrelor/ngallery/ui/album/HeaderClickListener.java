/*
 * Click listener that HeaderViewHolder installs on the header, forwarding each click to the
 * ItemActionListener.
 */
package com.lanrelor.ngallery.ui.album;

import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;

final class HeaderClickListener implements View.OnClickListener {
    private HeaderViewHolder holder;
    private ItemActionListener listener;
    private View view;

    /**
     * getAdapterPosition is read only at click time. It can be RecyclerView.NO_POSITION (-1) while
     * an adapter update has not yet been laid out.
     */
    HeaderClickListener(HeaderViewHolder headerViewHolder, ItemActionListener listener, View view) {
        this.holder = headerViewHolder;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        // Reports the header view itself rather than the clicked view, together with the holder's
        // current adapter position.
        this.listener.onItemClick(this.view, this.holder.getAdapterPosition());
    }
}
