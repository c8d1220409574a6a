/*
 * Orders files by name ignoring case, so "B.jpg" sorts after "a.jpg", though plain compareTo would
 * put it first.
 */
package com.lanrelor.ngallery.task;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator<File>{
  @Override
  public final int compare(File file1, File file2) {
    String fileName1 = file1.getName();
    String fileName2 = file2.getName();
    return fileName1.toLowerCase().compareTo(fileName2.toLowerCase());
  }
}
