/*
 * Runs the poll cycle on a WeakHandler through message 1. Each message starts, at most, one cycle
 * at a time: an ext request first when its URL is valid, then the main poll through PollRequester,
 * which later schedules the next message. The lifecycle callback pauses polling in the background
 * and, on return to the foreground, resumes it according to the stored next poll time. The lock
 * guards the pending message, the paused flag and nextPollTime.
 */
package app.ixnevel;

import android.app.Activity;
import android.os.Message;

import ads.core.ActivityCallback;
import ads.core.ForwardingConfig;
import ads.core.Result;
import ads.core.SdkConfig;
import ads.core.WeakHandler;
import app.network.TextRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives polling through message 1. Polls pause while the app is in the background and restart
 * when it comes back to the foreground.
 */
public class PollingScheduler implements WeakHandler.MessageCallback {

    /**
     * Set when a cycle starts and cleared by PollRequester when it ends, so overlapping messages
     * cannot start a second cycle.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * 默认间隔30分钟
     */
    public long interval = 30 * 60 * 1000;
    public WeakHandler handler;
    public Object lock;
    public boolean paused = false;
    /**
     * 记录请求失败的次数
     */
    public int failCount;
    /**
     * Clock time of the next due poll; it stays 0 until the first reply or failure is handled.
     */
    public long nextPollTime;

    public static class SchedulerInstanceHolder {
        public static PollingScheduler instance = new PollingScheduler();
    }

    public SdkConfig api;

    private PollingScheduler() {
        handler = new WeakHandler(this);
        lock = new Object();
        api = ForwardingConfig.instance;
    }

    public ActivityCallback lifecycleCallback = new ActivityCallback() {

        @Override
        public void onBackground(Activity activity) {
            pause();
        }

        @Override
        public void onForeground(Activity activity) {
            resume();
        }
    };

    @Override
    public void onMessage(Message msg) {
        if(msg.what == 1) {
            // compareAndSet lets only one caller move the flag from false to true, so a cycle
            // already in progress drops this message.
            if(requesting.compareAndSet(false, true)) {
                IxneVelManager manager = IxneVelManager.getInstance();
                // send sdk polling request
                PollRequester requester = new PollRequester(this);
                String url = manager.api.getAreaCodeUrl();
                // Without a valid URL, the ext request is skipped and the main poll is sent
                // directly. Otherwise PollingResponseHandler sends the main poll after the ext
                // request, whether that request succeeds or fails.
                if (!manager.api.isValidUrl(url)) {
                    requester.sendRequest();
                } else {
                    Result.ResultCallback callback = new PollingResponseHandler(manager, requester);
                    TextRequest request = new PollingRequest(manager, 1, url, callback);
                    // Gives the ext request a 2000 ms timeout, so a slow ext server delays the
                    // main poll only briefly.
                    request.requestPolicy = new RequestTimeoutPolicy(manager);
                    manager.api.submitRequest(request);
                }
            }
        }
    }

    public void pause() {
        synchronized (lock) {
            // A request already in flight still finishes; its callback updates nextPollTime but
            // posts no message while paused.
            handler.removeMessages(1);
            paused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            // Before any poll has been scheduled, coming to the foreground polls at once.
            if(nextPollTime == 0) {
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            } else {
                // A negative value means the due time is still ahead. For example, with a poll due
                // in 10 minutes and a 30-minute interval, remaining is -600000, so the poll is
                // posted after 600000 ms. The min caps the wait at one interval.
                long remaining = System.currentTimeMillis() - nextPollTime;
                if(remaining <= 0) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, Math.min(interval, -remaining));
                } else {
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                }
            }
            paused = false;
        }
    }

    public final void scheduleNextPoll() {
        synchronized (lock) {
            nextPollTime = System.currentTimeMillis() + interval;
            // nextPollTime is still recorded while paused, so resume can honour it.
            if (paused) {
                return;
            }

            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, interval);
        }
    }

    public final void scheduleRetry() {
        synchronized (lock) {
            // Retries use a fixed 30 seconds, whatever the interval is.
            nextPollTime = System.currentTimeMillis() + 30000;
            if (paused) {
                return;
            }

            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 30000);
        }
    }
}
