/*
 * Sends every message through android.util.Log under one tag. Each message is prefixed with the
 * caller's location and followed by the extras map's toString.
 */
package ad.cache;

import android.util.Log;

import java.util.Map;

/**
 * Log output of the web-ad code, under one tag.
 */
public final class Logger {
    public static final String TAG = "WebAd";

    /**
     * extras is concatenated as is, so a null map prints as "null".
     */
    public static void logInfo(String where, String message, Map<String, Object> extras) {
        Log.i(TAG, where + ": " + message + " " + extras);
    }

    public static void logDebugDetailed(String where, String message, Map<String, Object> extras) {
        Log.d(TAG, where + ": " + message + " " + extras);
    }

    public static void logWarnDetailed(String where, String message, Map<String, Object> extras) {
        Log.w(TAG, where + ": " + message + " " + extras);
    }

    public static void logWarning(String where, Throwable e) {
        Log.w(TAG, where, e);
    }

    /**
     * The extras go into the message text, while the Throwable's stack trace is passed to Log
     * separately.
     */
    public static void logWarningWithExtras(String where, Throwable e, Map<String, Object> extras) {
        Log.w(TAG, where + " " + extras, e);
    }

    public static void logException(String where, Throwable e) {
        Log.e(TAG, where, e);
    }

    public static void logExceptionWithExtras(String where, Throwable e, Map<String, Object> extras) {
        Log.e(TAG, where + " " + extras, e);
    }

    public static void logError(String where, String message, Throwable e) {
        Log.e(TAG, where + ": " + message, e);
    }

    /**
     * Logs at error level, with no Throwable.
     */
    public static void logWtf(String where, String message) {
        Log.e(TAG, where + ": " + message);
    }
}
