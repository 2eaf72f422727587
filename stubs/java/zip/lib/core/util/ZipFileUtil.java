package zip.lib.core.util;

import java.io.File;

/**
 * Stand-in for the (renamed) zip library's file helper: an entry marked read-only is made so.
 */
public class ZipFileUtil {

    public static void applyFileAttribute(File file) {
        file.setReadOnly();
    }
}
