/*
 * Receives content results; only onError must be implemented, and the other three hooks do nothing
 * by default.
 */
package ad.mediation;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class ContentCallback {
    public void onFragmentShown(Fragment fragment){};
    public void onViewShown(View view){};
    public void onMessage(String message){};
    public abstract void onError(String code, String message);
}
