package lib.ads.sdk.base.tools;

import android.util.Base64;

/**
 * Stand-in for Mintegral's (renamed) app-list cipher, which can't be had: a reversible transform,
 * Base64 of the UTF-8 text.
 */
public class AppListCrypto {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
