package ads.base.common.net.util;

import android.text.TextUtils;

/**
 * Stand-in for Mintegral's (renamed) URL table: the ad request path, its bidding one when there
 * is a bid token.
 */
public class RequestUrlBuilder {

    public static final String AD_URL = "http://ads-api.example/openapi/ad";

    public String getUrl(String token) {
        return TextUtils.isEmpty(token) ? AD_URL : AD_URL + "/bid";
    }

    public static class Holder {
        public static final RequestUrlBuilder instance = new RequestUrlBuilder();
    }
}
