package com.dallara.shadow.mediation.source;

/**
 * An ad network's material failed to load; errorCode is the network's own code.
 */
public class LoadMaterialError extends Exception {
    public final int errorCode;

    public LoadMaterialError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public LoadMaterialError(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
    }
}
