/*
 * The defaults give 10-second attempts and one retry, so HttpStack sends at most twice.
 */
package app.net.queue;

/**
 * Timeout of each attempt, in ms, and how many times a timed-out request is sent again.
 */
public class RetryPolicy {
	public int timeoutMs = 10000;
	public int maxRetries = 1;
}
