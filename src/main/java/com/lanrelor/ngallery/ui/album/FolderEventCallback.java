/*
 * Contract between the file adapter and its owner: it reports row clicks and answers per-path
 * check state.
 */
package com.lanrelor.ngallery.ui.album;

import java.io.File;

/**
 * Row clicks and selection state for FileAdapter; position 0 is the parent row.
 */
public interface FolderEventCallback {
    boolean onFileClick(File file, int position);

    boolean isFileSelected(String path);
}
