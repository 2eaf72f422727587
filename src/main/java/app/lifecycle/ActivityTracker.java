/*
 * Tracks activity lifecycle for the whole app and passes events on to weakly held registrants. A
 * single instance registers with the Application. Each start or stop adjusts startedCount, and
 * checkForegroundChange turns a crossing of zero into a foreground or background dispatch.
 * Lifecycle events go to ActivityLifecycleListener entries, while foreground changes go to
 * ActivityCallback and ForegroundCallback entries. All of them sit in static lists of WeakHolder,
 * so the tracker never keeps a registrant alive.
 */
package app.lifecycle;

import bridge.ForegroundCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.core.ActivityCallback;
import ads.core.ActivityLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holders are weak, so a registrant must keep its own strong reference. Once it is collected
     * it silently stops receiving events.
     */
    public static final List<WeakHolder<ActivityCallback>> activityCallbacks = new LinkedList<WeakHolder<ActivityCallback>>();
    public static final List<WeakHolder<ActivityLifecycleListener>> listeners = new LinkedList<WeakHolder<ActivityLifecycleListener>>();
    public static final List<WeakHolder<ForegroundCallback>> foregroundCallbacks = new LinkedList<WeakHolder<ForegroundCallback>>();

    /**
     * Set on resume and cleared on pause, so it is null during a switch between activities.
     */
    public Activity currentActivity;

    public static volatile ActivityTracker instance;
    /**
     * Previous state used to detect changes. Both start false, so the first activity start counts
     * as a foreground transition.
     */
    public static boolean wasForeground;
    public static boolean wasBackground;
    /**
     * Started activities minus stopped ones; a value above zero means the app is in the
     * foreground.
     */
    public static int startedCount;
    /**
     * Counts the foreground transitions dispatched so far.
     */
    public static int foregroundCount;

    /**
     * Double-checked locking on the volatile instance creates and registers exactly one tracker,
     * even when called repeatedly or from several threads.
     */
    public static void register(Application application) {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
    }

    public static boolean isForeground() {
        return (ActivityTracker.startedCount > 0);
    }

    public static synchronized void addActivityCallback(ActivityCallback callback) {
        if (callback == null) {
            return;
        }
        boolean added = false;
        // The first holder whose referent was collected is reused before the list grows. The same
        // callback added twice gets two entries and is notified twice.
        for (int i = 0, length = activityCallbacks.size(); i < length; i++) {
            WeakHolder<ActivityCallback> holder = activityCallbacks.get(i);
            if (holder.get() == null) {
                holder.ref = new WeakReference<ActivityCallback>(callback);
                added = true;
                break;
            }
        }

        if (!added) {
            activityCallbacks.add(new WeakHolder<ActivityCallback>(callback));
        }
    }

    public static synchronized void addForegroundCallback(ForegroundCallback callback) {
        if (callback == null) {
            return;
        }
        boolean added = false;
        for (int i = 0, length = foregroundCallbacks.size(); i < length; i++) {
            WeakHolder<ForegroundCallback> holder = foregroundCallbacks.get(i);
            if (holder.get() == null) {
                holder.ref = new WeakReference<ForegroundCallback>(callback);
                added = true;
                break;
            }
        }

        if (!added) {
            foregroundCallbacks.add(new WeakHolder<ForegroundCallback>(callback));
        }
    }

    /**
     * Unlike the two methods above, this always appends and never reuses cleared slots.
     */
    public static synchronized void addLifecycleListener(ActivityLifecycleListener listener) {
        if (listener != null) {
            listeners.add(new WeakHolder<ActivityLifecycleListener>(listener));
        }
    }

    public static synchronized void dispatchForeground(Activity activity) {
        for (WeakHolder<ActivityCallback> holder : activityCallbacks) {
            ActivityCallback callback = holder.get();
            if (callback != null) {
                callback.onForeground(activity);
            }
        }

        for (WeakHolder<ForegroundCallback> holder : foregroundCallbacks) {
            ForegroundCallback callback = holder.get();
            if (callback != null) {
                callback.onForeground();
            }
        }
        // Incremented after all callbacks have run, once per foreground transition.
        foregroundCount++;
    }

    public static synchronized void dispatchBackground(Activity activity) {
        for (WeakHolder<ActivityCallback> holder : activityCallbacks) {
            ActivityCallback callback = holder.get();
            if (callback != null) {
                callback.onBackground(activity);
            }
        }

        for (WeakHolder<ForegroundCallback> holder : foregroundCallbacks) {
            ForegroundCallback callback = holder.get();
            if (callback != null) {
                callback.onBackground();
            }
        }
    }

    /**
     * Dispatches only on a change. If activity B starts before A stops, the count goes 1, 2, 1
     * with no event, and only the final stop from 1 to 0 fires background.
     */
    public static void checkForegroundChange(Activity activity) {
        boolean foreground = ActivityTracker.isForeground();
        boolean background = !foreground;
        if (!wasForeground && foreground) {
            dispatchForeground(activity);
        }

        if (!wasBackground && background) {
            dispatchBackground(activity);
        }
        wasForeground = foreground;
        wasBackground = background;
    }

    // region -- ActivityLifecycleListener

    public static final int LIFECYCLE_CREATE = 1;
    public static final int LIFECYCLE_START = 2;
    public static final int LIFECYCLE_RESUME = 3;
    public static final int LIFECYCLE_PAUSE = 4;
    public static final int LIFECYCLE_STOP = 5;
    public static final int LIFECYCLE_DESTROY = 6;

    /**
     * Delivers one event to every live listener; cleared holders are skipped but not removed.
     */
    public static void dispatchLifecycleEvent(Activity activity, int event) {
        ActivityLifecycleListener listener = null;
        for (WeakHolder<ActivityLifecycleListener> holder : listeners) {
            listener = holder.get();
            if (listener != null) {
                if (LIFECYCLE_CREATE == event) {
                    listener.onActivityCreated(activity);
                } else if (LIFECYCLE_START == event) {
                    listener.onActivityStarted(activity);
                } else if (LIFECYCLE_RESUME == event) {
                    listener.onActivityResumed(activity);
                } else if (LIFECYCLE_PAUSE == event) {
                    listener.onActivityPaused(activity);
                } else if (LIFECYCLE_STOP == event) {
                    listener.onActivityStopped(activity);
                } else if (LIFECYCLE_DESTROY == event) {
                    listener.onActivityDestroyed(activity);
                }
            }
        }
    }

    // endregion

    // region -- Activity Lifecycle Callbacks

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatchLifecycleEvent(activity, LIFECYCLE_CREATE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchLifecycleEvent(activity, LIFECYCLE_DESTROY);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchLifecycleEvent(activity, LIFECYCLE_PAUSE);
        currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchLifecycleEvent(activity, LIFECYCLE_RESUME);
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count changes before the check, so dispatch sees the new state, and foreground
        // callbacks run before listeners receive the start event.
        ActivityTracker.startedCount++;
        checkForegroundChange(activity);
        dispatchLifecycleEvent(activity, LIFECYCLE_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count drops before the check, so the last stop moves it to 0 and background
        // callbacks fire before listeners receive the stop event.
        ActivityTracker.startedCount--;
        checkForegroundChange(activity);
        dispatchLifecycleEvent(activity, LIFECYCLE_STOP);
    }

    // endregion

    // region -- WeakHolder

    public static class WeakHolder<T> {

        /**
         * Not final, so the add methods can point a cleared slot at a new referent.
         */
        public WeakReference<T> ref;

        public WeakHolder(T value) {
            ref = new WeakReference<T>(value);
        }

        public T get() {
            // Returns null when no reference was set or its referent has been collected.
            return (ref == null) ? null : ref.get();
        }
    }

    // endregion
}
