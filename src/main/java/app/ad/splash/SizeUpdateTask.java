/*
 * Posted to the skip view so that it runs once the view has been laid out. It then passes the
 * view's current width and height to the ad config through setSize.
 */
package app.ad.splash;

public class SizeUpdateTask implements Runnable {

    public final ViewCallback owner;

    public SizeUpdateTask(ViewCallback outer) {
        owner = outer;
    }

    @Override
    public void run() {
        int width = owner.host.skipView.getWidth();
        int height = owner.host.skipView.getHeight();
        owner.host.config.setSize(width, height);
    }
}
