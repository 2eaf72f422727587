package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/** Stand-in for Kuaishou's KsEntryElement: an entry view that opens the content feed on a tap. */
public class KsEntryElement {

    public interface OnFeedClickListener {
        void handleFeedClick(int entryType, int position, View view);
    }

    public View getEntryView(Context context, final OnFeedClickListener listener) {
        View view = StandIn.adView(context, KsAdSDK.COLOR, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handleFeedClick(0, 0, v);
            }
        });
        return view;
    }
}
