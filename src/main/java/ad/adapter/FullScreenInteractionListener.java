/*
 * Bridges full-screen video SDK events to tasks posted on the listener's activity. Click, dismiss,
 * play error, play end and play start each build a new task from this object. A skipped video
 * posts nothing.
 */
package ad.adapter;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Passes each playback callback to its own task on the UI thread. All the state comes from the
 * wrapped KuaishouFullScreenAdListener.
 */
public class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final KuaishouFullScreenAdListener fullScreenListener;

    public FullScreenInteractionListener(KuaishouFullScreenAdListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    @Override
    public void onAdClicked() {
        fullScreenListener.activity.runOnUiThread(new KuaishouFullScreenClickTask(this));
    }

    @Override
    public void onPageDismiss() {
        fullScreenListener.activity.runOnUiThread(new KuaishouFullScreenCloseTask(this));
    }

    @Override
    public void onVideoPlayError(final int code, final int extra) {

        // Both code and extra are handed to the task unchanged.
        fullScreenListener.activity.runOnUiThread(new KuaishouFullScreenPlayErrorTask(this, code, extra));
    }


    @Override
    public void onVideoPlayEnd() {
        fullScreenListener.activity.runOnUiThread(new FullScreenPlayEndTask(this));
    }

    @Override
    public void onVideoPlayStart() {
        fullScreenListener.activity.runOnUiThread(new FullScreenPlayStartTask(this));
    }

    /**
     * Skipping posts no task, so a skip is neither tracked nor passed on. onSkip on the listener
     * is reached only from the play-end task.
     */
    @Override
    public void onSkippedVideo() {
    }
}
