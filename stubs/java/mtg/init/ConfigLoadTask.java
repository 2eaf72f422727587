package mtg.init;

/**
 * Stand-in for Mintegral's (renamed) config load: waits until the setup holding
 * SdkInitializer.lock is done, then marks the SDK ready.
 */
public class ConfigLoadTask implements Runnable {

    public final SdkInitializer initializer;

    public ConfigLoadTask(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        SdkInitializer.lock.lock();
        try {
            initializer.ready = true;
        } finally {
            SdkInitializer.lock.unlock();
        }
    }
}
