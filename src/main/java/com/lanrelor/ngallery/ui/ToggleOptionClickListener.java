package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Toggles the current directory through the album observer, then closes the floating menu.
 */
final class ToggleOptionClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    ToggleOptionClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.albumObserver.toggle(activity.currentDir);
        activity.actionsMenu.close();//关闭浮动按钮
    }
}
