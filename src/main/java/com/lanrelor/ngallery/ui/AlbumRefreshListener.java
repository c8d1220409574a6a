/*
 * A pull-to-refresh gesture on the album screen calls startScan on AlbumActivity; nothing else
 * happens here.
 */
package com.lanrelor.ngallery.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private AlbumActivity activity;

    AlbumRefreshListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onRefresh() {
        activity.startScan();
    }
}
