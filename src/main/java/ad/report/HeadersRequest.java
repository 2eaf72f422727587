package ad.report;

import java.util.Map;

import ads.core.Result;
import app.network.TextRequest;

/**
 * Text request that sends the caller's header map as is. The map is not copied, so later changes
 * to it are seen.
 */
public final class HeadersRequest extends TextRequest {
    public final Map headers;

    public HeadersRequest(int method, String url, Result.ResultCallback listener, Map headers) {
        super(method, url, listener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
