/*
 * Registers a task observer, sets the title bar colours, and sets the outside user id when one is
 * given; then it opens the reader.
 */
package ad.adapter;

import android.graphics.Color;

import com.fenneLin.views.YmConfig;

public class NovelReaderLauncher {
    public static NovelReaderLauncher instance;

    public void openReader(String userId) {
        YmConfig.setNovelTaskObserver(new TaskObserver());
        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
        // A null or empty userId is skipped rather than passed to setOutUserId.
        if (!(null == userId || userId.equals(""))) {
            YmConfig.setOutUserId(userId);
        }
        YmConfig.openReader();
    }

}
