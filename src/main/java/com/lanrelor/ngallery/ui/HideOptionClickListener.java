package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Hides the current directory through the album observer, then closes the floating menu.
 */
final class HideOptionClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    HideOptionClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.albumObserver.hide(activity.currentDir);
        activity.actionsMenu.close();
    }
}
