/*
 * Stateless geometry helper: it converts the fixed dp sizes into pixels for the given activity on
 * every call.
 */
package com.lanrelor.ngallery.ui.layout;

import android.app.Activity;
import android.graphics.PointF;

import com.lanrelor.ngallery.util.DisplayUtils;

/**
 * Where the floating player sits: the top-left point of its 80dp square in the bottom-left
 * corner of a screen's content (below the status bar), 16dp from the edges.
 */
public class ActionButtonLayout {

    private static final int SIZE_DP = 80;
    private static final int MARGIN_DP = 16;

    public static PointF getActionButtonPoint(Activity activity) {
        int margin = DisplayUtils.dpToPx(activity, MARGIN_DP);
        // This is the content height. With a 1920 px screen, a 72 px status bar and density 3,
        // bottom is 1848 and the point is (48, 1848 − 48 − 240 = 1560).
        int bottom = DisplayUtils.getScreenHeight(activity) - DisplayUtils.getStatusBarHeight(activity);
        return new PointF(margin, bottom - margin - DisplayUtils.dpToPx(activity, SIZE_DP));
    }
}
