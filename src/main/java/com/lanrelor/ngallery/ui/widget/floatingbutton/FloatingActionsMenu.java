/*
 * Subclass of the library menu that does two things. It accepts buttons that still have a parent,
 * and it adapts the library's expand and collapse events to FloatingMenuListener.
 */
package com.lanrelor.ngallery.ui.widget.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The floating menu; com.getbase's menu expands, collapses and animates it. The listener hears
 * each expand and collapse.
 */
public class FloatingActionsMenu extends com.getbase.floatingactionbutton.FloatingActionsMenu {

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addButton(com.getbase.floatingactionbutton.FloatingActionButton button) {
        // A button laid out elsewhere leaves its parent to join the menu.
        if (button.getParent() != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        // A view may have only one parent, so the button is detached above before the library adds
        // it to the menu.
        super.addButton(button);
    }

    public void setOnFloatingActionsMenuUpdateListener(final FloatingMenuListener listener) {
        // The anonymous adapter captures listener, which must be non-null whenever the menu
        // expands or collapses.
        setOnFloatingActionsMenuUpdateListener(new OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                listener.showBackground();
            }

            @Override
            public void onMenuCollapsed() {
                listener.hideBackground();
            }
        });
    }
}
