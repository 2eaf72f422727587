package app.net.queue;

/**
 * What RequestQueueHolder keeps as its listener; Dispatchers.PoolDispatcher is the one kind.
 */
public interface QueueListener {
}
