/*
 * Grid offsets are computed from each view's adapter position and the grid's span count. Cells
 * only ever get side and top offsets, never a bottom offset.
 */
package com.lanrelor.ngallery.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps only between cells, none at the outer edges, every cell of a row equally wide.
 */
public class GridItemDecoration extends GridSpacingDecoration {

    public GridItemDecoration(int spacing, int verticalSpacing) {
        super(spacing, verticalSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Works only with a GridLayoutManager. Any other layout manager makes this cast throw.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 12 and 3 columns, the left/right offsets are 0/8, 4/4 and 8/0. Every cell
        // loses 8 px, and each gap between cells is 12.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, which keeps the grid flush with the top edge.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }
}
