/*
 * Gives static access to the RequestQueue held by the static instance; addRequest forwards to its
 * add, and both methods throw IllegalStateException while that queue is unset.
 */
package app.net.queue;

/**
 * a holder for RequestQueue
 */
public final class RequestQueueHolder{

	public RequestQueue requestQueue;
	public QueueListener listener;

	public static void addRequest(QueueRequest request) {
		if (instance.requestQueue != null) {


			instance.requestQueue.add(request);

		} else {

			throw new IllegalStateException("RequestQueue not initialized");
		}
	}

	public static RequestQueue getRequestQueue() {

		if (instance.requestQueue != null) {
			return instance.requestQueue;
		} else {
			throw new IllegalStateException("RequestQueue not initialized");
		}
	}

	/**
	 * Must be assigned, with requestQueue set, before addRequest or getRequestQueue is called.
	 */
	public static RequestQueueHolder instance;
}
