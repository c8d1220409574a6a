package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;

/**
 * prepare may cancel earlier work. show2 opens the dialog and reports the outcome through the
 * callback.
 */
public interface AlbumAction {
    void prepare(
            Context context
    );

    void show2(
            Context context,
            ActionCallback callback
    );
}
