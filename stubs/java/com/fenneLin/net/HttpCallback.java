package com.fenneLin.net;

/**
 * Stand-in for the novel SDK's request callback; HttpRequest only carries it.
 */
public interface HttpCallback {
}
