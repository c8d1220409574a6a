/*
 * Provides a FileFilter whose accept method returns true for every file.
 */
package com.lanrelor.ngallery.util;

import java.io.File;
import java.io.FileFilter;

final class AcceptAllFileFilter implements FileFilter {
    @Override
    public final boolean accept(File f) {
        return true;
    }
}
