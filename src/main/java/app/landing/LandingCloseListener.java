/*
 * Click listener that finishes the landing activity it was given, so tapping the bound view closes
 * the page.
 */
package app.landing;

import android.view.View;

import com.dallara.fs.activity.XMLandingActivity;

public class LandingCloseListener implements View.OnClickListener {

    public final XMLandingActivity activity;

    public LandingCloseListener(XMLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
