package app.promo;

/**
 * Type returned by AppManager.getCache; declares only a nested listener interface.
 */
public interface Storage {
    interface StorageListener {
    }
}
