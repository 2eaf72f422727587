/*
 * Shared helpers for the screen tests. host starts a fresh server and a resumed activity and
 * stores the app keys in AdEventTracker; idle advances the main looper, until polls a condition,
 * and next turns the last started intent into a resumed activity. server is static and replaced by
 * every host call, so a test must call host before reading it.
 */
package com.kc.openset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import ad.device.AdEventTracker;
import standin.server.StandInServer;

/** The host side the screen tests share: the app's keys as SdkInitializer.init stores them, waiting. */
final class Screens {

    static StandInServer server;

    static FragmentActivity host() throws Exception {
        // A new server on every call, so no request recorded by an earlier test remains visible.
        server = StandInServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdEventTracker.appKey = "openset-demo";
        // One key per channel under channel + "_appkey", so a channel x gets "x_appkey" set to
        // "x-app".
        for (String channel : new String[] {"guangdiantong", "chuanshanjia", "kuaishou", "sigmob"}) {
            AdEventTracker.putValue(host, channel + "_appkey", channel + "-app");
        }
        return host;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets server answers arrive (background threads) and posted work run until done, at most 5 s. */
    static void until(Callable<Boolean> done) throws Exception {
        // Each turn sleeps 50 ms of real time and then idles 50 ms of looper time; the loop
        // returns quietly when it runs out, so callers must assert afterwards.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /** The activity that `from` started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the next started intent consumes it, so a second call sees the following intent,
        // or none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
