/*
 * Runnable that clears the landing activity's static pending ad when run.
 */
package app.landing;

import com.dallara.fs.activity.XMLandingActivity;

public final class LandingCleaner implements Runnable {
    @Override
    public void run() {
        XMLandingActivity.pendingAd = null;
    }
}
