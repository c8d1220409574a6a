/*
 * The target directory is read from the activity at click time and passed to the navigator's
 * import screen, then the menu is collapsed.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

/**
 * Imports into the current directory, then closes the floating menu.
 */
final class GalleryImportClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    GalleryImportClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.navigator.startImport(activity.currentDir);
        activity.actionsMenu.collapse();//关闭浮动按钮
    }
}
