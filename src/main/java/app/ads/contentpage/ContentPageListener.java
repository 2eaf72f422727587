/*
 * Relays the content page's four lifecycle callbacks (enter, leave, pause, resume) to the
 * fragment. Each one logs the item position under the ContentPage tag and passes the item with a
 * matching label to ContentPageFragment.updatePageStatus, which shows the position, type and
 * label.
 */
package app.ads.contentpage;

import android.util.Log;

import com.kwad.sdk.api.KsContentPage;

public class ContentPageListener implements KsContentPage.PageListener {

    /**
     * The fragment whose status views are updated; it creates this listener in onCreateView after
     * those views are found.
     */
    public final ContentPageFragment fragment;

    public ContentPageListener(ContentPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "页面Enter");
        ContentPageFragment.updatePageStatus(fragment, contentItem, "Enter");

    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "页面Leave");
        ContentPageFragment.updatePageStatus(fragment, contentItem, "Leave");

    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "页面Pause");
        ContentPageFragment.updatePageStatus(fragment, contentItem, "Pause");

    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {
        Log.d("ContentPage", "position: " + contentItem.position + "页面Resume");
        ContentPageFragment.updatePageStatus(fragment, contentItem, "Resume");

    }
}
