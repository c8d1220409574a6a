/*
 * Input holder for EncryptTask and ExportTask; files holds AlbumFile entries.
 */
package com.lanrelor.ngallery.task;

import java.io.File;
import java.util.List;

public final class TaskParams {
  public List files;
  public boolean deleteSource;
  public File destDir;
}
