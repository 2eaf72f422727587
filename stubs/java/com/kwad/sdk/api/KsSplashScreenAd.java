package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for Kuaishou's KsSplashScreenAd: its fragment shows the placeholder, which counts as
 * shown once its view is made, and ends SHOW_MS later.
 */
public class KsSplashScreenAd {

    public static final long SHOW_MS = 5000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return StandIn.adView(inflater.getContext(), KsAdSDK.COLOR, new Runnable() {
                @Override
                public void run() {
                    listener.onAdClicked();
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            listener.onAdShowStart();
            StandIn.MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowEnd();
                }
            }, SHOW_MS);
        }
    }
}
