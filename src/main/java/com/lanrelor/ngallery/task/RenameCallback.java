/*
 * Receives RenameTask's outcome: either success, or an IOException carrying the reason.
 */
package com.lanrelor.ngallery.task;

public interface RenameCallback {
  void onRenamed();
  void onRenameFailed(Exception error);
}
