package ads.base.common.net.util;

import ads.base.common.net.request.AdRequestParams;

/**
 * Stand-in for Mintegral's (renamed) request encoding helper: a null value is sent as "".
 */
public class EncodingUtils {

    public static void addParam(AdRequestParams params, String name, String value) {
        params.add(name, value == null ? "" : value);
    }
}
