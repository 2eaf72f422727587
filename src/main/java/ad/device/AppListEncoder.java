/*
 * Base64-encodes the UTF-8 bytes of a string in one call, so non-ASCII text survives, and the
 * flags choose the padding and line wrapping.
 */
package ad.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Packs text into one Base64 value; flags are android.util.Base64's.
 */
public class AppListEncoder {

    public static String encode(String text, int flags) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
