package lib.net.http.queue;

import java.io.File;

/**
 * Stand-in for the (renamed) disk cache of the request queue: its directory.
 */
public class RequestCacheFile {

    public final File root;

    public RequestCacheFile(File root) {
        this.root = root;
    }
}
