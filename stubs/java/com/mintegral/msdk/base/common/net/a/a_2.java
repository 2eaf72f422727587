package com.mintegral.msdk.base.common.net.a;

/**
 * Stand-in for Mintegral's (renamed) network error that the request queue throws and delivers:
 * an error code and a message.
 */
public class a_2 extends Exception {

    public final int code;

    public a_2(int code, String message) {
        super(message);
        this.code = code;
    }
}
