/*
 * Thin subclass that only passes context and attributes to the library button, so layouts can name
 * it under this package.
 */
package com.lanrelor.ngallery.ui.widget.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button of the floating menu; com.getbase's button draws it.
 */
public class FloatingActionButton extends com.getbase.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
