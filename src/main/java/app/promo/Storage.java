package app.promo;

/**
 * Type returned by AppManager.getCache: starts an own-network ad request.
 */
public interface Storage {
    void startRequest(AdSlot slot, StorageListener listener);

    interface StorageListener {
        void onFailed(int code, String cause);
    }
}
