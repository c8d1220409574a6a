/*
 * Holder for the adapter's header row. Each new holder wires its own view to the given listener
 * once, in the constructor.
 */
package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;

/**
 * Wraps the adapter's header view and sends clicks on the whole header to the item listener.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder(View view, ItemActionListener listener) {
        super(view);
        view.setClickable(true);
        view.setOnClickListener(new HeaderClickListener(this, listener, view));
    }
}
