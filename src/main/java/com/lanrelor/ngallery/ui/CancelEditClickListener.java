/*
 * Cancels the import selection by emptying the fragment's selected list and then popping the back
 * stack, which leaves the import choice screen.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

final class CancelEditClickListener implements View.OnClickListener {

    private ImportChoiceFragment fragment;

    CancelEditClickListener(ImportChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectedFiles.clear();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
