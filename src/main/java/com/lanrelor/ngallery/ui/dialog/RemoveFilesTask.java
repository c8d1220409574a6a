/*
 * Deletes album files on a background thread, then reports on the main thread: success with the
 * list when no delete failed, otherwise failure with the list and a message such as failed files:
 * 2.
 */
package com.lanrelor.ngallery.ui.dialog;

import android.os.AsyncTask;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.FileUtils;

import java.util.List;

final class RemoveFilesTask extends AsyncTask<List<AlbumFile>, Void, Integer> {
    private ActionCallback callback;
    private List<AlbumFile> files;

    RemoveFilesTask(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(List<AlbumFile>[] params) {
        int failCount = 0;
        for (List<AlbumFile> items : params) {
            // With several lists passed, only the last is kept and reported, though failures
            // across all are counted.
            this.files = items;
            for (AlbumFile file : items) {
                if (!FileUtils.deleteIfFile(file.getPath())) {
                    failCount++;
                }
            }
        }

        return failCount;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result == 0) {
            callback.onSuccess(files);
        } else {
            callback.onFailure(files, "failed files: " + result);
        }
    }
}
