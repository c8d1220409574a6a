package com.lanrelor.ngallery.ui.dialog;

import android.content.Context;

/**
 * cancel stops work still running from an earlier show. show opens the dialog and reports the outcome through the
 * callback.
 */
public interface AlbumAction {
    void cancel(
            Context context
    );

    void show(
            Context context,
            ActionCallback callback
    );
}
