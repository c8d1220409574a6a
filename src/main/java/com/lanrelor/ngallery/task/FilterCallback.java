/*
 * Receives the folder list built by SelectedFilesTask, with the selected files marked as checked.
 */
package com.lanrelor.ngallery.task;

import java.util.ArrayList;

public interface FilterCallback {
  void onFiltered(ArrayList albumFiles);
}
