/*
 * Click handler for the floating window. It starts VideoPlayActivity with the owner's activity and
 * floating layout, plus null and -1. It keeps the owner rather than copying its fields, so it
 * always sees the owner's current layout.
 */
package com.lanrelor.ngallery.player;

import android.view.View;

import com.lanrelor.ngallery.ui.VideoPlayActivity;

final class FloatingPlayerClickListener implements View.OnClickListener {
    private FloatingPlayer owner;

    FloatingPlayerClickListener(FloatingPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 打开视频播放页面
        VideoPlayActivity.start(owner.activity, owner.floatingLayout, null, -1);
    }
}
