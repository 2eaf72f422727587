package com.od.information;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.od.OpenDsp;
import com.od.util.ODInformationListener;

import standin.StandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OpenDsp's ODInformation: loads one feed view for posId. The view reports onShow
 * when it is first attached to a window, onClick when tapped, and onClose when closed ("×"),
 * which also takes it out of its parent.
 */
public class ODInformation {

    private static ODInformation instance;

    public static ODInformation getInstance() {
        if (instance == null) {
            instance = new ODInformation();
        }
        return instance;
    }

    /**
     * The width and height are ignored in this stub, while OpenDsp's SDK sizes the feed ad to
     * them.
     */
    public void showInformation(final Activity activity, int width, final String posId, int height,
            final ODInformationListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(posId)) {
                    listener.onError("400", "posId is blank");
                    return;
                }
                final View[] view = new View[1];
                view[0] = OpenDsp.adView(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick(view[0]);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (view[0].getParent() != null) {
                            ((ViewGroup) view[0].getParent()).removeView(view[0]);
                        }
                        listener.onClose(view[0]);
                    }
                });
                view[0].addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        listener.onShow(v);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                List<View> views = new ArrayList<>();
                views.add(view[0]);
                listener.loadSuccess(views);
            }
        });
    }
}
