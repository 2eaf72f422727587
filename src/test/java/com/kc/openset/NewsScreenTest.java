/*
 * Exercises the news screens that NewsAdManager opens, first as an activity and then as an
 * embedded fragment. Each tab is a NewsListFragment whose items list mixes stories and feed ads;
 * pull drives it by touch and rows summarises it as text. The first test walks the whole life of a
 * tab: first page, paging by dragging up, refresh by dragging down, opening an article, loading a
 * second tab, and the reading countdown whose reward id reaches both the listener and the server.
 */
package com.kc.openset;

import static com.kc.openset.Screens.idle;
import static com.kc.openset.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.kc.openset.news.OSETWebViewActivity;
import com.kc.openset.news.OsetNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.NewsAdListener;
import ad.mediation.NewsAdManager;
import app.ads.model.NewsItem;
import news.ui.NewsListFragment;
import news.ui.NewsTabFragment;

@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

    /**
     * Reward ids handed to onTimeOver, one entry per completed countdown.
     */
    final List<String> timeOver = new ArrayList<>();

    /** A drag of dy pixels over the list's pull-to-refresh layout. */
    static void pull(View layout, float dy) {
        // Down, move by dy and up at 100 ms steps from (100, 400); a negative dy drags upward to
        // page on, a positive one drags downward to refresh.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** Rows: 10 stories a page, a feed ad after every 5, the content entry at the end. */
    static String rows(NewsListFragment list) {
        // Items with a view are ads; any other item adds the second word of its content, so "Story
        // 1 of batch 0 in top" gives "1".
        StringBuilder s = new StringBuilder();
        for (NewsItem item : list.items) {
            s.append(item.view != null ? "ad " : item.content.split(" ")[1] + " ");
        }
        return s.toString().trim();
    }

    @Test
    public void tabsWithPagedStoriesAdsRefreshArticleAndCountdownReward() throws Exception {
        FragmentActivity host = Screens.host();
        NewsAdManager.getInstance().verifyEnabled = true;
        NewsAdManager.getInstance().openNewsFeed(host, "feed-demo", "content-demo", 15, 3, new NewsAdListener() {
            public void onTimeOver(String rewardId) { timeOver.add(rewardId); }
        });
        // Robolectric only records the started intent, so the news activity is built from it here.
        ActivityController<OsetNewsActivity> screen = Robolectric.buildActivity(OsetNewsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        final OsetNewsActivity news = screen.get();
        assertEquals(10, news.recyclerView.getAdapter().getItemCount());
        final NewsListFragment top = (NewsListFragment) news.fragments.get(0);
        // A first page is ten stories plus three ad rows, 13 items in all.
        until(() -> top.items.size() == 13);
        assertEquals("1 2 3 4 5 ad 6 7 8 9 10 ad ad", rows(top));
        assertTrue(Screens.server.sent("/content/toutiao").toString().contains("\"category\":\"top\""));

        // pull up: the next batch is added; pull down: the list starts over with a fresh batch
        top.listView.setSelection(12);
        idle(0);
        pull(top.refreshLayout, -300);
        // The next batch appends another 13 rows: 13 + 13 = 26.
        until(() -> top.items.size() == 26);
        assertEquals("Story 1 of batch 1 in top", top.items.get(13).content);
        top.listView.setSelection(0);
        idle(0);
        pull(top.refreshLayout, 300);
        // The downward drag replaces the list with a fresh batch of 13 rather than appending.
        until(() -> top.items.size() == 13 && top.items.get(0).content.contains("batch 2"));

        // a story opens its page
        top.adapter.getView(0, null, top.listView).performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(OSETWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The id top-2-1 matches the category, batch 2 and story 1 of the refreshed list.
        assertEquals("http://content-api.newsfeed.example/news/article.html?id=top-2-1", article.getStringExtra("url"));

        // another tab loads its own category; its rows change on the UI thread only
        final NewsListFragment second = (NewsListFragment) news.fragments.get(1);
        final List<Boolean> clearedOnUiThread = new ArrayList<>();
        // Replaces the tab's list with one that records whether clear runs on the main looper, so
        // a change from another thread would show as false.
        second.items = new ArrayList<NewsItem>() {
            @Override
            public void clear() {
                clearedOnUiThread.add(Looper.myLooper() == Looper.getMainLooper());
                super.clear();
            }
        };
        news.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> second.items.size() == 13);
        assertEquals("Story 1 of batch 0 in shehui", second.items.get(0).content);
        assertEquals("[true]", clearedOnUiThread.toString());

        // scrolling starts the countdown; with verification on the reward id is reported, then
        // handed to the listener when the time is over
        shadowOf(second.listView).getOnScrollListener().onScrollStateChanged(second.listView, 1);
        idle(5000);
        // a pause without a stop (a dialog on top) keeps one tick a second
        int before = news.elapsedSeconds;
        // Pause then resume with no stop, as when a dialog covers the screen; the next five
        // seconds must still count as five ticks.
        screen.pause().resume();
        idle(5000);
        assertEquals(before + 5, news.elapsedSeconds);
        // The 5 + 5 + 6 = 16 seconds idled pass the 15 given to openNewsFeed, so time over fires
        // exactly once.
        idle(6000);
        assertEquals(1, timeOver.size());
        // The reward report goes to the server separately from the listener call, so the test
        // polls until it appears.
        until(() -> Screens.server.sent("/reward/input/").toString().contains(timeOver.get(0)));
        assertTrue(Screens.server.sent("/reward/input/").toString().contains("\"requestId\":\"" + timeOver.get(0)));
    }

    @Test
    public void embeddedFragmentShowsTheSameTabs() throws Exception {
        FragmentActivity host = Screens.host();
        Fragment fragment = NewsAdManager.getInstance().createNewsFragment("feed-demo", "content-demo", 12);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final NewsTabFragment tabs = (NewsTabFragment) fragment;
        // The title bar is hidden when the tabs are embedded in a host's own screen.
        assertEquals(View.GONE, tabs.titleBar.getVisibility());
        final NewsListFragment top = (NewsListFragment) tabs.fragments.get(0);
        until(() -> top.items.size() == 12);
        // This list has no ad after story 5; it ends with two ad rows, 12 items.
        assertEquals("1 2 3 4 5 6 7 8 9 10 ad ad", rows(top));
        assertNotNull(top.items.get(11).view);
    }
}
