/*
 * Collapses GalleryActivity's floating actions menu on any click of the view it is attached to.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

final class GalleryMenuClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    GalleryMenuClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.actionsMenu.collapse();// 关闭菜单
    }
}
