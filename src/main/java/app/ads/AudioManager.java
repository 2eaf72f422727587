/*
 * Downloads remote sound files into the app cache. When a binding is given, it then loads the
 * finished file into that binding's sound pool. download hands the fetch to a pool of up to three
 * threads, created on first use. getCachePath names the file, so the same url always maps to the
 * same cache path. Only the pool load goes back to the main thread.
 */
package app.ads;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.xiaowanzi.gamelibrary.common.MediaHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.hall.HallSdk;
import app.sound.SoundItem;
import app.ui.HallView;
import app.util2.AppUtils;

/**
 * The hall's sounds: effects through one SoundPool, music through the MediaHelper's player.
 * Remote files are kept in the app's cache dir.
 */
public class AudioManager {
    public HallView hallView;
    public SoundPool soundPool;
    public MediaHelper mediaHelper;
    public HashMap<String, SoundItem> sounds = new HashMap<>();
    public boolean muted;
    public ExecutorService executor;

    public String getCachePath(String url) {
        // The file sits directly in the cache dir. Its name is "sound_" plus the hex of
        // url.hashCode(), so repeat downloads of one url reuse the same path.
        return new File(HallSdk.appContext.getCacheDir(), "sound_" + Integer.toHexString(url.hashCode())).getPath();
    }

    /**
     * Fetches item.url to its cache path. With a binding the file is then loaded into the pool,
     * and SoundLoadListener plays it once loaded.
     */
    public void download(final SoundItem item, final AdBinding binding) {
        // Created on the first download. Later calls reuse the same three threads, so at most
        // three fetches run at once.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String path = getCachePath(item.url);
                try {
                    HallView.save(item.url, new File(path), null);
                } catch (IOException e) {
                    AppUtils.logIfDebug("hall_audio", e.toString());
                    // On failure nothing is loaded and the bound sound gets no soundId.
                    return;
                }
                if (binding != null) {
                    // SoundPool.load is done on the main thread. The null check skips the load
                    // when the manager's pool is gone.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.manager.soundPool != null) {
                                // The id that load returns is stored on the bound sound. The pool
                                // finishes the load later, asynchronously.
                                binding.sound.soundId = binding.manager.soundPool.load(path, 1);
                            }
                        }
                    });
                }
            }
        });
    }
}
