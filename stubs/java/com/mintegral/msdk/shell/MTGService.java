package com.mintegral.msdk.shell;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for Mintegral's MTGService: the service a download notification's PendingIntent
 * starts; it logs the download message it was sent.
 */
public class MTGService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i("mtg", "download msg " + intent.getStringExtra("com.mintegral.msdk.broadcast.download.msg"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
