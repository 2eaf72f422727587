/*
 * Fixes the params and headers at construction and returns the same maps from getParams and
 * getHeaders, so later changes to those maps are seen by whatever reads them.
 */
package app.network;

import ads.core.Result;

import java.util.Map;

/**
 * A TextRequest that sends the parameters and headers it was built with.
 */
public class StringRequest extends TextRequest {
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public StringRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                         Result.ResultCallback<String> callback) {
        super(method, url, callback);
        this.params = params;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
