package com.lanrelor.ngallery.ui;

/**
 * Holds the first visible adapter position and that row's top offset, in pixels.
 */
final class ScrollPosition {
    public int offset;
    public int position;

    ScrollPosition(int i, int j) {
        position = i;
        offset = j;
    }
}
