/*
 * Every call returns a fixed 10000 ms, the same as RetryPolicy's default timeout.
 */
package app.network.policy;

/**
 * How long a com.mooc.network.core.Request may take, per attempt.
 */
public class RequestPolicy {

    public int getTimeoutMs() {
        return 10000;
    }
}
