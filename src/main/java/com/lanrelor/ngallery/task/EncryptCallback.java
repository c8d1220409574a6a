/*
 * Receives the AlbumFile entries that EncryptTask encrypted successfully, once it completes.
 */
package com.lanrelor.ngallery.task;

import java.util.List;

public interface EncryptCallback {
  void onEncrypted(List files);
}
