/*
 * Receives the sorted listing from ListFilesTask; it is never called with null.
 */
package com.lanrelor.ngallery.task;

import java.io.File;
import java.util.List;

public interface ListFilesCallback {
  void onFilesListed(List<File> files);
}
