/*
 * A blocking progress dialog that uses the app's own style and layout. Neither back nor an outside
 * touch can close it, and its window wraps the size of the layout.
 */
package com.lanrelor.ngallery.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn.R;

public final class LoadingDialog extends android.app.ProgressDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because back and outside touches are ignored, the caller must dismiss the dialog in
        // code.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.layout_progress_dialog);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Applied after setContentView so the window sizes to the layout.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
    }

    @Override
    public final void show() {
        // Only delegates to ProgressDialog.show.
        super.show();
    }
}
