/*
 * Clears the ExposureHost's stored last state in the background, so the next visible check is not
 * compared against it.
 */
package ad.task;

import ad.measurement.core.engine.impl.exposure.ExposureHost;

public class HostResetTask extends QueuedAsyncTask {

    @Override
    public String doInBackground(Object[] objects) {
        ((ExposureHost) host).setLastState(null);
        return null;
    }

    public HostResetTask(TaskHost host) {
        super(host);
    }
}
