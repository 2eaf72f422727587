/*
 * Groups the queue's dispatcher type; PoolDispatcher only carries a delivery and a pool size, both
 * fixed at construction, and has no behavior of its own.
 */
package app.net.queue;

public final class Dispatchers {

	/**
	 * The queue's dispatcher as RequestQueueHolder keeps it: its delivery and its pool size.
	 */
	public static final class PoolDispatcher implements QueueListener {
		public final ResponseDelivery delivery;
		public final int poolSize;

		public PoolDispatcher(ResponseDelivery delivery, int poolSize) {
			this.delivery = delivery;
			this.poolSize = poolSize;
		}
	}
}
