package com.mintegral.msdk.mtgjscommon.b;

/**
 * Stand-in for Mintegral's (renamed) JS bridge error, which AppUtils.sneakyThrow throws unchecked.
 */
public class a$b$a extends Exception {

    public a$b$a(String message) {
        super(message);
    }
}
