/*
 * RelativeLayout that moves itself only by translation. Its laid-out place stays at the top left,
 * and only the drawn position changes.
 */
package com.lanrelor.ngallery.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The floating player's frame (80dp square, laid out at the top left of the content), which
 * resetPosition() moves to ActionButtonLayout.getActionButtonPoint, where the full-screen player
 * shrinks to.
 */
public class FloatingRoundDockLayout extends RelativeLayout {

    public FloatingRoundDockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetPosition() {
        // The cast requires a view inflated with an Activity context. A context wrapped around an
        // activity is not one and throws ClassCastException.
        PointF point = ActionButtonLayout.getActionButtonPoint((Activity) getContext());
        setTranslationX(point.x);
        setTranslationY(point.y);
    }
}
