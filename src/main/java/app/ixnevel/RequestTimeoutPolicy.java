/*
 * Request policy that gives the ext request a fixed 2000 ms timeout.
 */
package app.ixnevel;

import app.network.policy.RequestPolicy;

public class RequestTimeoutPolicy extends RequestPolicy {

    public RequestTimeoutPolicy(IxneVelManager manager) {
    }

    /**
     * 请求的超时时间
     */
    @Override
    public int getTimeoutMs() {
        return 2000;
    }
}
