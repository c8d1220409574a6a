/*
 * Resolves the theme's primary text color for a context as an ARGB int.
 */
package com.seltatra.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;

public final class ThemeUtils {

    private static final TypedValue typedValue;

    static {
        typedValue = new TypedValue();
    }

    @ColorInt
    public static int getThemeTextColorPrimary(@NonNull Context context) {
        // The shared TypedValue's data field is passed as the style resource.
        TypedArray ta = context.obtainStyledAttributes(ThemeUtils.typedValue.data,
                new int[]{android.R.attr.textColorPrimary});
        // Falls back to 0 when the attribute has no color; recycle returns the array for reuse and
        // must follow the read.
        int result = ta.getColor(0, 0);
        ta.recycle();
        return result;
    }
}
