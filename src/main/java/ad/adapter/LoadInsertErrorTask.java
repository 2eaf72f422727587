/*
 * Handles an interstitial load error. Unlike InsertErrorTask, it sends nothing to the tracker; it
 * only logs the message and then reports the failure to the owner's adCallback.
 */
package ad.adapter;

import android.util.Log;

public class LoadInsertErrorTask implements Runnable {
    public final OpenSetAdManager.InterstitialCallback owner;
    public final String errorMessage;

    public LoadInsertErrorTask(OpenSetAdManager.InterstitialCallback owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        Log.e("loadInsertError", "code:I" + errorMessage);
        owner.adCallback.onLoadFailed();
    }
}
