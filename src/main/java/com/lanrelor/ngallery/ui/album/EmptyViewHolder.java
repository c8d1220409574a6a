package com.lanrelor.ngallery.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;

/**
 * Wraps the adapter's header view and sends clicks on the whole header to the item listener.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View view, ItemActionListener listener) {
        super(view);
        view.setClickable(true);
        view.setOnClickListener(new EmptyClickListener(this, listener, view));
    }
}
