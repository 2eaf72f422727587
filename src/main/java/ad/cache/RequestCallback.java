/*
 * Receives an ad request's outcome as an AdResponse and an exception, in one call.
 */
package ad.cache;

import com.bravalin.sdk.AdResponse;

public interface RequestCallback {
    void onResponse(AdResponse response, Exception error);
}
