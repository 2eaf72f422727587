/*
 * Bridges hall state updates to an InitListener and passes on only ready results; failures and
 * progress updates are dropped.
 */
package ad.adapter;

import ad.mediation.InitListener;
import app.init.HostInitListener;
import app.model.HallStateListener;
import app.model.Record;
import app.model.SimpleRecord;

public class HallCallbackAdapter implements HallStateListener {
    public final InitListener listener;

    public HallCallbackAdapter(InitListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be a HostInitListener or the cast throws, and a count of 3 arrives as "3".
     */
    @Override
    public void onResultReady(Record data) {
        ((HostInitListener) listener).onResult(data.count + "", data.label);
    }

    @Override
    public void onResultFailed(Record msg) {

    }

    @Override
    public void onProgressUpdate(SimpleRecord progress) {

    }
}
