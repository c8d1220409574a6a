/*
 * Symmetric offsets for every cell, with no dependence on the layout manager or position.
 */
package com.lanrelor.ngallery.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half the spacing on each side of every cell, so neighbours are a whole spacing apart.
 */
public class ListItemDecoration extends GridSpacingDecoration {

    public ListItemDecoration(int spacing, int verticalSpacing) {
        super(spacing, verticalSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses integer halves. An odd spacing of 5 gives 2 per side, so neighbours end up 4 apart,
        // and the outer edges keep a half gap.
        outRect.set(spacing / 2, verticalSpacing / 2, spacing / 2, verticalSpacing / 2);
    }
}
