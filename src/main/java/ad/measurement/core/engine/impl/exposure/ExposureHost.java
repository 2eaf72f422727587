/*
 * Keeps the one JSON exposure state last handed out, so a newer state can be compared against it
 * before it is sent again. The field stays null until setLastState is first called, and a null
 * counts as nothing sent yet.
 */
package ad.measurement.core.engine.impl.exposure;

import ad.task.QueuedAsyncTask;

import org.json.JSONObject;

/**
 * Holds the exposure state last sent to the sessions; HostResetTask clears it.
 */
public class ExposureHost implements QueuedAsyncTask.TaskHost {
    public JSONObject lastState;

    public void setLastState(JSONObject lastState) {
        this.lastState = lastState;
    }
}
