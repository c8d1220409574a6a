package com.lanrelor.ngallery.task;

import java.util.ArrayList;

/**
 * Receives ExportTask's result on the main thread; ExportTask passes null.
 */
public interface ExportCallback {
  void onExported(ArrayList files);
}
