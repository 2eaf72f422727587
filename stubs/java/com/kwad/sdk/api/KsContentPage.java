package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for Kuaishou's KsContentPage: its fragment shows one content item (the placeholder,
 * position 0, material type 1) and reports the page and its video following the fragment: enter
 * and start when shown, pause and resume with it, leave when its view goes.
 */
public class KsContentPage {

    public static class ContentItem {
        public int position;
        public int materialType;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayStart(ContentItem item);
    }

    public boolean addSubEnable;
    private PageListener pageListener;
    private VideoListener videoListener;

    public void setAddSubEnable(boolean addSubEnable) {
        this.addSubEnable = addSubEnable;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public Fragment getFragment() {
        ContentFragment fragment = new ContentFragment();
        fragment.page = this;
        return fragment;
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;
        final ContentItem item = new ContentItem();
        boolean entered;

        public ContentFragment() {
            item.materialType = 1;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return StandIn.adView(inflater.getContext(), KsAdSDK.COLOR, null);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!entered) {
                entered = true;
                page.pageListener.onPageEnter(item);
                page.videoListener.onVideoPlayStart(item);
            } else {
                page.pageListener.onPageResume(item);
                page.videoListener.onVideoPlayResume(item);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            page.pageListener.onPagePause(item);
            page.videoListener.onVideoPlayPaused(item);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            entered = false;
            page.pageListener.onPageLeave(item);
        }
    }
}
