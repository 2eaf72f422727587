package lib.net.http.queue;

import android.util.Log;

/**
 * Stand-in for the (renamed) network log: errors go to the Android log.
 */
public class NetLog {

    public static void logError(Throwable error, String format, Object[] args) {
        Log.e("NetLog", String.format(format, args), error);
    }
}
