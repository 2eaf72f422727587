/*
 * Receives the SDK's entry-element result and moves both outcomes onto the UI thread. A loaded
 * element goes to an EntryViewTask along with this listener. An error goes to
 * ContentCallback.onError with the code as text.
 */
package ad.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import ad.mediation.ContentCallback;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;

//入口视频广告
public class EntryAdListener implements KsLoadManager.EntryElementListener {
    public final Activity activity;
    public final ContentCallback callback;
    public final String posId;

    public EntryAdListener(Activity activity, ContentCallback callback, String posId) {
        this.activity = activity;
        this.callback = callback;
        this.posId = posId;
    }

    @Override
    public void onEntryLoad(@Nullable Object o) {
        // The untyped result is cast to KsEntryElement. A null result is passed to EntryViewTask
        // as null.
        final KsEntryElement entryElement = (KsEntryElement) o;
        activity.runOnUiThread(new EntryViewTask(this, entryElement));
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(code + "", message);
            }
        });
    }
}
