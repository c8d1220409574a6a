/*
 * Plain ImageView subclass with only the inflation constructor, so it can be created from XML but
 * not with a context alone.
 */
package com.lanrelor.ngallery.ui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of one preview page; a tap on it toggles the preview's bars.
 */
public class AttacherImageView extends ImageView {

    public AttacherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
