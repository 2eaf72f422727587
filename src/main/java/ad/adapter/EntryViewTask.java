/*
 * Builds a feed-entry view from a KsEntryElement and hands it to the inner callback. A click on
 * any feed item opens TestContentAllianceActivity, carrying the listener's posId.
 */
package ad.adapter;

import android.content.Intent;
import android.view.View;

import com.kc.openset.TestContentAllianceActivity;
import com.kwad.sdk.api.KsEntryElement;

public class EntryViewTask implements Runnable {
    public final KsEntryElement entryElement;
    public final EntryAdListener callback;

    public EntryViewTask(EntryAdListener callback, KsEntryElement entryElement) {
        this.callback = callback;
        this.entryElement = entryElement;
    }

    @Override
    public void run() {
        View view = entryElement.getEntryView(callback.activity, new KsEntryElement.OnFeedClickListener() {
            @Override
            public void handleFeedClick(int i, int i1, View view) {
                Intent intent = new Intent(callback.activity, TestContentAllianceActivity.class);
                // Long.valueOf gives a boxed Long, so Java picks the Serializable overload of
                // putExtra, not the long one.
                intent.putExtra("posId", Long.valueOf(callback.posId));
                callback.activity.startActivity(intent);
            }
        });
        // Whatever getEntryView returned is passed straight on to the nested callback.
        callback.callback.onViewShown(view);
    }
}
