/*
 * FrameLayout for video pages whose first child holds the picture.
 */
package com.lanrelor.ngallery.ui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The frame of a video page with its play button on top; a tap on it plays the video.
 */
public class CustomTagedImageView extends FrameLayout {

    public CustomTagedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The AttacherImageView that shows the frame, the first child in the layout.
     */
    public ImageView getImageView() {
        // Relies on child order. If another view comes first, the cast throws or a different view
        // is returned.
        return (ImageView) getChildAt(0);
    }
}
