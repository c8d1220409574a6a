/*
 * First visible row and its top in pixels, saved to restore a list position.
 */
package com.lanrelor.ngallery.ui;

final class ScrollPosition {
    public int offset;
    public int position;

    ScrollPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
