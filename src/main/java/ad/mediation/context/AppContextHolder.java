/*
 * Wraps a final Application reference so it can be passed to IdSupplierListener's constructor and
 * read later, when onSupport fires.
 */
package ad.mediation.context;

import android.app.Application;

/**
 * Carries the application to the OAID listener, which saves the id once the MSA helper answers.
 */
public class AppContextHolder {
    public final Application application;

    public AppContextHolder(Application application) {
        this.application = application;
    }
}
