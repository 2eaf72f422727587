/*
 * On each ACTION_DOWN it records the touch point and the view's size in the ad config's Layout,
 * creating that Layout the first time. It returns false, so the touch is not consumed and the
 * click listeners still get it.
 */
package app.ad.splash;

import android.view.MotionEvent;
import android.view.View;

import app.promo.Layout;

public class TouchTracker implements View.OnTouchListener {

    public final SplashAdController host;

    public TouchTracker(SplashAdController outer) {
        host = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records where the ad view was first touched and its size.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Layout layout = host.config.getLayout();
            if (layout == null) {
                layout = new Layout();
                host.config.setLayout(layout);
            }
            // The coordinates are relative to the view and truncated to int. The same point is
            // stored both as the position and as the margins.
            int left = (int) event.getX();
            int top = (int) event.getY();
            int width = host.skipView.getWidth();
            int height = host.skipView.getHeight();
            layout.left = left;
            layout.top = top;
            layout.marginLeft = left;
            layout.marginTop = top;
            layout.width = width;
            layout.height = height;
        }
        return false;
    }

}
