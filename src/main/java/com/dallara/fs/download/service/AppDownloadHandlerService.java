package com.dallara.fs.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.download.DownloadManager;

/**
 * Carries out the download notification's actions: continue a paused download, install a finished
 * one, or delete one whose notification was swiped away. The extra names the download's raw url.
 */
public class AppDownloadHandlerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String key = intent == null ? null : intent.getStringExtra("extra_raw_url");
        if (key != null) {
            DownloadManager manager = DownloadManager.Holder.instance;
            String action = intent.getAction();
            if ("com.xm.dsp.AppDownloadContinue".equals(action)) {
                manager.resume(key);
            } else if ("com.xm.dsp.AppDownloadInstall".equals(action)) {
                manager.install(key);
            } else if ("com.xm.dsp.AppDownloadDelete".equals(action)) {
                manager.delete(key);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
