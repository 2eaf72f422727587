package app.net.queue;

/**
 * What a RequestQueue delivers results through; ExecutorDelivery is the one kind.
 */
public interface ResponseDelivery {
}
