package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.listener.ItemActionListener;

/**
 * Passes item clicks to the fragment's onSubItemClick by position. Long clicks are ignored.
 */
final class FragmentItemListener implements ItemActionListener {
    private ImportChoiceFragment fragment;

    FragmentItemListener(ImportChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onItemClick(View view, int pos) {
        ImportChoiceFragment.onSubItemClick(fragment, pos);
    }

    @Override
    final public void onItemLongClick(View view, int pos) {}
}
