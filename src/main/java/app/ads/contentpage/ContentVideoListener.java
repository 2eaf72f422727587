/*
 * Relays the content page's five video playback callbacks to the fragment. Each one logs the item
 * position under the ContentPage tag and passes a label such as PlayStart or PlayError to
 * ContentPageFragment.updateVideoStatus, so the video status line shows the most recent event
 * reported here.
 */
package app.ads.contentpage;

import android.util.Log;

import com.kwad.sdk.api.KsContentPage;

public class ContentVideoListener implements KsContentPage.VideoListener {

    /**
     * Target of every update; the item itself is used only for logging, since updateVideoStatus
     * takes just the label.
     */
    public final ContentPageFragment fragment;

    public ContentVideoListener(ContentPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "视频PlayCompleted");
        ContentPageFragment.updateVideoStatus(fragment, "PlayCompleted");

    }

    /**
     * The what and extra error codes are neither logged nor shown; only the label PlayError
     * reaches the screen.
     */
    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
        Log.d("ContentPage", "position: " + contentItem.position + "视频PlayError");
        ContentPageFragment.updateVideoStatus(fragment, "PlayError");

    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "视频PlayPaused");
        ContentPageFragment.updateVideoStatus(fragment, "PlayPaused");
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "视频PlayResume");
        ContentPageFragment.updateVideoStatus(fragment, "PlayResume");
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "视频PlayStart");
        ContentPageFragment.updateVideoStatus(fragment, "PlayStart");
    }
}
