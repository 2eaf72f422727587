package lib.ads.sdk.base.tools;

import java.io.File;
import java.util.Comparator;

/**
 * Stand-in for Mintegral's (renamed) file comparator: oldest modification first.
 */
public class FileAgeComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
