/*
 * Hands the fragment's selected files to its result listener, then pops the back stack, so the
 * result is delivered before the fragment leaves.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private ImportChoiceFragment fragment;

    ConfirmClickListener(ImportChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        fragment.listener.onResult(fragment.selectedFiles);
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
