/*
 * Sends the splash ad request and turns the raw text reply into callbacks. The body comes from
 * RequestParams, optionally encoded by ExtraInfoSource. ResponseCallback decodes the reply and
 * parses it into an AdResponse. It calls onResponse for a non-empty ad list and onError otherwise;
 * transport failures also go to onError.
 */
package app.splash;

import common.ExtraInfoSource;

import android.text.TextUtils;

import ads.core.ForwardingConfig;
import ads.core.Result;
import app.core.DownloadAd;
import app.network.TextRequest;
import util.AppUtils;

import java.util.List;
import java.util.Map;

public class SplashRequest extends TextRequest {
    public RequestParams params;

    public SplashRequest(RequestParams params, ResponseCallback callback) {
        // The URL is read once here, so later changes to the configured ad URL do not affect this
        // request.
        super(1, params.getUrl(), callback);
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        // Parameters are rebuilt on every getParams call rather than cached.
        Map<String, String> map = this.params.buildParams();
        ExtraInfoSource fun = ForwardingConfig.instance.getExtraInfo();
        return fun != null ? fun.encodeMap(map) : map;
    }

    public static abstract class ResponseCallback implements Result.ResultCallback<String> {
        @Override
        public final void onSuccess(Result<String> result) {
            // Only a failure while reading the response is reported here; errors from the handlers are swallowed.
            boolean error = true;
            try {
                String text = result.data;
                ExtraInfoSource fun = ForwardingConfig.instance.getExtraInfo();
                if (fun != null) {
                    text = fun.decodeField(text);
                }
                AdResponse adResponse = AppUtils.parseAdResponse(text);
                List<DownloadAd> ads = adResponse.ads;
                error = false;
                // onResponse runs before event 21 is dispatched for each ad, so the handler sees
                // the ads first.
                if (ads != null && !ads.isEmpty()) {
                    onResponse(adResponse);
                    for (DownloadAd ad : ads) {
                        AppUtils.dispatchAdEvent(21, ad);
                    }
                } else {
                    int code = adResponse.code;
                    String message = adResponse.message;
                    // For example, an empty list with code 0 becomes onError(-1, ...), while code
                    // 5 stays 5. The message falls back to "unknown" when isEmptyValue reports it
                    // empty.
                    if (code == 0) {
                        code = -1;
                    }
                    String str = "unknown";
                    if (!ForwardingConfig.instance.isEmptyValue(message)) {
                        str = message;
                    }
                    onError(code, str);
                }
            } catch (Exception e) {
                // This also covers parseAdResponse returning null, since reading ads then throws
                // before error is cleared.
                if (error) {
                    onError(-1, "unknown");
                }
            }
        }

        @Override
        public final void onFailure(Result<String> result) {
            try {
                String str = null;
                // A null result, or a missing or empty error message, is reported as "unknown"
                // with code -1.
                if (result != null && result.error != null) {
                    str = result.error.getMessage();
                }
                onError(-1, TextUtils.isEmpty(str) ? "unknown" : str);
            } catch (Exception e) {
            }
        }

        /**
         * code is -1 for transport or read failures, or the server's code otherwise. It is never 0.
         */
        public abstract void onError(int code, String message);

        public abstract void onResponse(AdResponse adResponse);
    }
}
