package ad.mediation;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

/**
 * 为ChannelKeyChecker创造handler
 */
public class HandlerInitTask implements Runnable{
    public final ChannelKeyChecker host;

    public HandlerInitTask(ChannelKeyChecker host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Built inside run so it binds to the looper of the thread that runs this task. Every
        // message rechecks host.channelArray.
        host.handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                host.checkChannelKeys(host.channelArray);
            }
        };
    }
}
