/*
 * Empty interface used as the type of AdEventDispatcher's callback field.
 */
package ad.cache;

public interface AdLoadListener {
}
