/*
 * Material-load error for this source that adds nothing to LoadMaterialError, passing code,
 * message and optional cause straight to the parent constructors.
 */
package com.dallara.shadow.branch.source.gdt;

import com.dallara.shadow.mediation.source.LoadMaterialError;

public class GdtMaterialError extends LoadMaterialError {
    public GdtMaterialError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public GdtMaterialError(int errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }
}
