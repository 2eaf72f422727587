package lib.ads.sdk.base.tools;

import java.io.File;

/**
 * Stand-in for Mintegral's (renamed) cache file filter: every entry but hidden ones.
 */
public class FileFilter implements java.io.FileFilter {

    @Override
    public boolean accept(File file) {
        return !file.getName().startsWith(".");
    }
}
