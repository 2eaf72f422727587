package com.mooc.network.core;

import ads.core.Result;
import app.net.queue.HttpRequest;
import app.net.queue.QueueRequest;
import app.net.queue.QueueResponse;
import app.net.queue.http.NetworkResponse;
import app.network.policy.RequestPolicy;
import com.dallara.shadow.base.VAdError;
import com.mintegral.msdk.base.common.net.a.a_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A request of the splash SDK whose answer arrives as a Result. Method 1 posts getParams as a
 * form; any other method is a GET. It travels over an app.net.queue.RequestQueue inside the
 * QueueRequest that queued() makes, and its result reaches handleResult on the queue's delivery
 * (main) thread.
 */
public abstract class Request<T> {
    public final int method;
    public final String url;
    public final Result.ResultCallback<T> callback;
    public boolean shouldCache = true;
    public RequestPolicy requestPolicy = new RequestPolicy();

    public Request(int method, String url, Result.ResultCallback<T> callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** getParams form-encoded in UTF-8, or null when there are none. */
    public byte[] getBody() {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract Result<T> parseNetworkResponse(NetworkResponse response);

    public abstract void deliverResponse(Result<T> result);

    /** A result with data goes to deliverResponse, one with an error to the callback's onFailure. */
    public void handleResult(Result<T> result) {
        if (result.error != null) {
            if (callback != null) {
                callback.onFailure(result);
            }
        } else {
            deliverResponse(result);
        }
    }

    /** This request as a QueueRequest for an app.net.queue.RequestQueue. */
    public QueueRequest<Result<T>> queued() {
        return new Queued();
    }

    public class Queued extends QueueRequest<Result<T>> implements HttpRequest<Result<T>> {

        public Queued() {
            super(Request.this.method, Request.this.url);
            listener = this;
            retryPolicy.timeoutMs = requestPolicy.getTimeoutMs();
            if (method == 1) {
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            headers.putAll(getHeaders());
        }

        @Override
        public byte[] getBody() {
            return Request.this.getBody();
        }

        @Override
        public QueueResponse<Result<T>> parseNetworkResponse(NetworkResponse response) {
            return new QueueResponse<>(Request.this.parseNetworkResponse(response), response);
        }

        @Override
        public void onSuccess(QueueResponse<Result<T>> response) {
            handleResult(response.result);
        }

        @Override
        public void onError(a_2 error) {
            handleResult(new Result<T>(new VAdError(error)));
        }

        @Override
        public void onCancel() {
        }
    }
}
