/*
 * Base class that holds the two pixel gaps. Subclasses turn them into per-cell offsets in
 * getItemOffsets.
 */
package com.lanrelor.ngallery.ui.widget.decoration;

import android.support.v7.widget.RecyclerView;

/**
 * Spaces the cells of a grid: spacing between columns, verticalSpacing between rows.
 */
public abstract class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    protected final int spacing;
    protected final int verticalSpacing;

    protected GridSpacingDecoration(int spacing, int verticalSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Only the horizontal gap is exposed; verticalSpacing is reachable from subclasses alone.
     */
    public int getSpacing() {
        return spacing;
    }
}
