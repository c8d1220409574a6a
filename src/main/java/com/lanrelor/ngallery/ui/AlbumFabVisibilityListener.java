/*
 * Shows or hides the activity's fab_bg view as the floating menu asks for its background,
 * switching it between VISIBLE and GONE.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingMenuListener;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class AlbumFabVisibilityListener implements FloatingMenuListener {
    private AlbumActivity activity;

    AlbumFabVisibilityListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showBackground() {
        activity.findViewById(R.id.fab_bg).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBackground() {
        // GONE rather than INVISIBLE, so the hidden background takes no layout space.
        activity.findViewById(R.id.fab_bg).setVisibility(View.GONE);
    }
}
