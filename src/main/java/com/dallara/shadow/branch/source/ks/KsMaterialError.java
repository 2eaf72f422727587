/*
 * Checked exception that pairs a numeric error code with its message, extending Exception
 * directly.
 */
package com.dallara.shadow.branch.source.ks;

public class KsMaterialError extends Exception {
    public final int errorCode;

    public KsMaterialError(int errorCode, String errorMessage) {
        super(errorMessage);

        this.errorCode = errorCode;
    }
}
