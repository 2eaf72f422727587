/*
 * Handles the reply to the ext request. A reply with code "1" whose data object holds "ext"
 * updates the manager's ext value and persists it. Whatever the result, it then sends the main
 * poll through the PollRequester it was given, so the two requests always run in that order.
 */
package app.ixnevel;

import ads.core.Result;
import common.ExtraInfoSource;

import org.json.JSONObject;

public class PollingResponseHandler implements Result.ResultCallback<String> {

    public final IxneVelManager manager;
    public final IxneVelManager.PollingCallback callback;

    public PollingResponseHandler(IxneVelManager manager, IxneVelManager.PollingCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Result<String> result) {
        try {
            String data = result.data;
            ExtraInfoSource extra = manager.api.getExtraInfo();
            if (extra != null) {
                // The reply is decoded with the same ExtraInfoSource that encoded the request
                // parameters.
                data = extra.decodeField(data);
            }

            JSONObject json = new JSONObject(data);
            String code = json.optString("code");

            // code为1时读取返回的ext
            if ("1".equals(code)) {
                JSONObject inner = json.optJSONObject("data");
                if (null != inner && inner.has("ext")) {
                    // A present but empty ext still overwrites the previous value.
                    manager.ext = inner.optString("ext");
                    // Persisted so IxneVelManager restores it on the next start. PollRequester
                    // sends it as the ext parameter.
                    manager.api.setStringValue(manager.api.getContext(), "KEY_ADV_POLLING_EXT", manager.ext);
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed, so the main poll below is still sent.
            e.printStackTrace();
        }

        ((PollRequester)callback).sendRequest();
    }

    @Override
    public void onFailure(Result<String> result) {
        ((PollRequester)callback).sendRequest();
    }
}
