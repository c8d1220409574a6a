/*
 * Two-method interface called by FloatingActionsMenu's update-listener adapter.
 */
package com.lanrelor.ngallery.ui.widget.floatingbutton;

/**
 * Told when the floating menu expands (show the dim background) and collapses (hide it).
 */
public interface FloatingMenuListener {
    void showBackground();

    void hideBackground();
}
