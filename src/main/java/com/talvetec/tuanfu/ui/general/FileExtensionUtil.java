/*
 * Returns the lowercased text after the last dot, e.g. "A.JPG" gives "jpg". A null name, no dot,
 * only a leading dot or a trailing dot returns defExt lowercased.
 */
package com.talvetec.tuanfu.ui.general;

public class FileExtensionUtil {

    public static String getFileExtension(String filename, String defExt) {
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');

            if ((i > 0) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1).toLowerCase();
            }
        }
        return defExt.toLowerCase();
    }
}
