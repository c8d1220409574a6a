/*
 * Shows the fab_bg view when the floating action menu asks for its background and hides it again
 * afterwards, looking the view up on each call.
 */
package com.lanrelor.ngallery.ui;

import android.view.View;

import com.lanrelor.ngallery.ui.widget.floatingbutton.FloatingMenuListener;
import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

final class FabVisibilityListener implements FloatingMenuListener {

    private GalleryActivity activity;

    FabVisibilityListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showBackground() {
        activity.findViewById(R.id.fab_bg).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideBackground() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        activity.findViewById(R.id.fab_bg).setVisibility(View.GONE);
    }
}
