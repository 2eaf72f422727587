/*
 * Static helpers with no state. The builder methods append to the StringBuilder they are given, so
 * the caller's builder is changed as a side effect. The log methods differ only in level and tag.
 */
package ad.util;

import android.util.Log;

import java.io.File;

/**
 * String helpers shared by all parts: builders started with a text, appends that return the
 * text, error logs (the message is appended to the builder and logged with Log.e under the tag)
 * and file checks.
 */
public class TextBuilder {

    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }

    /**
     * join(of("a"), 5, "px") returns "a5px", and the builder passed in now holds "a5px" too.
     */
    public static String join(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Logs at error level under the caller's tag. msg stays appended to sb afterwards.
     */
    public static void log(StringBuilder sb, String msg, String tag) {
        Log.e(tag, sb.append(msg).toString());
    }

    /**
     * Debug level, under the fixed tag "TextBuilder", with msg and value joined without a
     * separator.
     */
    public static void log(String msg, String value) {
        Log.d("TextBuilder", msg + value);
    }

    public static void warn(String msg, String value) {
        Log.w("TextBuilder", msg + value);
    }

    /** d + (a - b) * c */
    public static float blend(float a, float b, float c, float d) {
        // Example: blend(10, 4, 0.5f, 1) = 1 + (10 - 4) * 0.5 = 4.
        return d + (a - b) * c;
    }

    public static boolean exists(String path) {
        // path must not be null, because new File(null) throws NullPointerException.
        return new File(path).exists();
    }

}
