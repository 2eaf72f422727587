/*
 * Plain holder for a request's id, stage and state.
 */
package report.model;

import java.util.HashMap;

public class RequestState {
    public String requestId;
    public int stage;
    public int state;

    public RequestState() {
        new HashMap<>();
    }
}
