/*
 * Callback that hands a caller one raw ArrayList of files.
 */
package com.lanrelor.ngallery.ui;

import java.util.ArrayList;

public interface FileListCallback {
    void onResult(
            ArrayList files
    );
}
