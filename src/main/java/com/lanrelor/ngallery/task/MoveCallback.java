/*
 * Signals on the main thread that MoveTask has finished all its moves.
 */
package com.lanrelor.ngallery.task;

public interface MoveCallback {
  void onMoved();
}
