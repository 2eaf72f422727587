/*
 * Carries a failed network request as a checked exception, optionally holding the NetworkResponse
 * that came back and an elapsed time in milliseconds that callers set afterwards.
 */
package com.dallara.shadow.base;

import app.net.queue.http.NetworkResponse;

/**
 * 网络请求异常。
 * <p>
 * 自定义的网络请求异常类。
 */
public class VAdError extends Exception {
    /**
     * Set only by the NetworkResponse constructor; every other constructor leaves it null, so
     * readers must check it before use.
     */
    public final NetworkResponse networkResponse;
    public long networkTimeMs;

    public VAdError() {
        networkResponse = null;
    }

    public VAdError(NetworkResponse response) {
        networkResponse = response;
    }

    public VAdError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VAdError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public VAdError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    /**
     * 网络请求耗时。
     */
    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    public void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

}
