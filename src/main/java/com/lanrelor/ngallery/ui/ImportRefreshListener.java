/*
 * Pull-to-refresh on the import screen asks ImportMainActivity to reload its files; nothing else
 * happens here.
 */
package com.lanrelor.ngallery.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class ImportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private ImportMainActivity activity;

    ImportRefreshListener(ImportMainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onRefresh() {
        activity.reloadFiles();
    }
}
