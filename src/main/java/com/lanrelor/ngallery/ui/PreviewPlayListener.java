/*
 * Click handler that plays the activity's first selected file, read at click time. The list entry
 * must be an AlbumFile for the cast to succeed.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.model.AlbumFile;

final class PreviewPlayListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewPlayListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        // Opens only the first selected file, so the selection must not be empty.
        activity.playVideo((AlbumFile) activity.selectedFiles.get(0));
    }
}
