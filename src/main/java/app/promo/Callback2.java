package app.promo;

/**
 * Declares only a nested listener interface and no methods of its own.
 */
public interface Callback2 {
    interface CallbackListener {
    }
}
