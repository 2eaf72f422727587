/*
 * Decides whether a new JSON state adds nothing over the last one sent. It compares serialized
 * text, not parsed content.
 */
package ad.measurement.core.engine.impl.util;

import org.json.JSONObject;

public class AdValidator {

    /** True when state equals the state last sent, so there is nothing new to send. */
    public static boolean shouldSkip(JSONObject state, JSONObject lastState) {
        // A null lastState never skips, so the first state always goes out. When both are present,
        // the states must serialize to identical strings, including key order.
        return lastState != null && state.toString().equals(lastState.toString());
    }
}
