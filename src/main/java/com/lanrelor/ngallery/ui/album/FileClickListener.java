/*
 * Forwards a click on a file row to the adapter's FolderEventCallback with the file and adapter
 * position that were captured when the row was bound.
 */
package com.lanrelor.ngallery.ui.album;

import android.view.View;

import java.io.File;

final class FileClickListener implements View.OnClickListener {
    private FileAdapter adapter;
    private File file;
    private int position;

    FileClickListener(FileAdapter fileAdapter, File file, int i) {
        this.adapter = fileAdapter;
        this.file = file;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onFileClick(this.file, this.position);
    }
}
