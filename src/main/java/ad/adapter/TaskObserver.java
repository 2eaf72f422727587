/*
 * NovelReaderLauncher registers this observer with the novel reader; onTaskComplete does nothing.
 */
package ad.adapter;

import com.fenneLin.views.YmConfig;

public class TaskObserver implements YmConfig.MNovelTaskObserver {

    @Override
    public void onTaskComplete() {
    }
}
