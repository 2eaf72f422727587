/*
 * One callback for a named page event; it receives the event's data as a string.
 */
package ad.cache;

public interface EventCallback {
	public void onEvent(String data);
}
