/*
 * Base for queued tasks aimed at the ad sessions whose ids are in adIds, with a JSON payload and a
 * threshold; the id set is copied on construction.
 */
package ad.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ExposureTask extends QueuedAsyncTask {

    public final HashSet<String> adIds;
    public final JSONObject params;
    public final double threshold;

    public ExposureTask(TaskHost host, HashSet<String> adIds, JSONObject params, double threshold) {
        super(host);
        this.adIds = new HashSet<>(adIds);
        this.params = params;
        this.threshold = threshold;
    }
}
