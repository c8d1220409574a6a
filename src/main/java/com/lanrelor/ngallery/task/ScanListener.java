/*
 * Receives ScanTask's folder list, or notice that the scan was cancelled.
 */
package com.lanrelor.ngallery.task;

import java.util.List;

public interface ScanListener {
  void onScanResult(List files);

  void onScanCancelled();
}
