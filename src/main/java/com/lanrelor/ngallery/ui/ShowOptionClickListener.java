package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Shows the current directory through the album observer, then closes the floating menu.
 */
final class ShowOptionClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    ShowOptionClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.albumObserver.show(activity.currentDir);
        activity.actionsMenu.close();//关闭浮动按钮
    }
}
