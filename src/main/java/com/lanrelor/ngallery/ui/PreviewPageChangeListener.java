/*
 * Passes each newly selected ViewPager page index to PreviewActivity.onPageChanged; other page
 * events keep the empty defaults.
 */
package com.lanrelor.ngallery.ui;

import android.support.v4.view.ViewPager;

final class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onPageSelected(int position) {
        activity.onPageChanged(position);
    }
}
