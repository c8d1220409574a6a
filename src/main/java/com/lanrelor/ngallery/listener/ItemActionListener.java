/*
 * Callback for a click or a long click on a list item, passing the clicked view and the item's
 * position.
 */
package com.lanrelor.ngallery.listener;

import android.view.View;

public interface ItemActionListener {
    void onItemClick(View v, int position);
    void onItemLongClick(View v, int position);
}
