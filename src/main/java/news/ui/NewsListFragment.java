/*
 * Loads one news category page by page and mixes ads into it before showing it. A request built
 * from category, batch, app key and module id goes out. On a good response the new entries become
 * pendingItems, ads are inserted after every adInterval entries and one content ad is appended.
 * Only then is the whole batch added to items and the adapter redrawn. Each stage hands off to the
 * next by sending a message to a handler, so every step after the network callback runs on the
 * thread that created the fragment, and any failure shows a toast through errorHandler.
 */
package news.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import ad.device.AdEventTracker;
import ad.mediation.AdListener;
import ad.mediation.AdRequestLoader;
import ad.mediation.ContentAdLoader;
import ad.mediation.ContentCallback;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.base.BaseFragment;
import ad.mediation.base.PageStarter;
import app.ads.model.NewsPage;
import app.ads.model.NewsItem;

import g.q.a.a.c.i_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class NewsListFragment extends BaseFragment
{
    public ListView listView;
    public String category;
    public NewsListAdapter adapter;
    public String moduleId;

    public i_2 refreshLayout;
    public int adInterval;
    public String contentPosId;
    public PageStarter pageStarter;

    /**
     * These are the rows on screen, shared by reference with the adapter; only handler code
     * changes this list, by clearing it on refresh and appending finished batches.
     */
    public List<NewsItem> items = new ArrayList<>();
    /**
     * Holds the entries of the batch being assembled; each good response replaces it, and ads are
     * added to it before it is copied into items.
     */
    public List<NewsItem> pendingItems = new ArrayList<>();
    /**
     * Sent as the batch parameter, starting from zero and overwritten with the page's type field
     * after each good response.
     */
    public int batch = 0;

    /**
     * Shows msg.obj as a toast, so every sender must set obj to a non-null value.
     */
    public Handler errorHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            refreshLayout.a();
            refreshLayout.b();
        }
    };

    /**
     * Starts the ad stage for the current pendingItems; fetchNews sends to it from the network
     * thread so that loadAdPage runs on this handler's thread.
     */
    public Handler refreshHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            loadAdPage(pendingItems);
        }
    };

    public Handler dataHandler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            // Message 1 means ad insertion is done and the content ad comes next; message 2 means
            // the batch is complete and can be shown.
            switch (msg.what)
            {
                case 1:
                    loadContentPage(pendingItems);
                    break;

                case 2:
                    // Appending instead of replacing keeps earlier batches when loading more; on a
                    // refresh, items has already been emptied by this point.
                    items.addAll(pendingItems);
                    refreshLayout.a();
                    refreshLayout.b();
                    adapter.handler.sendEmptyMessage(1);
                    break;
                default:
                    break;
            }
        }
    };

    public final void loadAdPage(final List<NewsItem> pending)
    {
        // Asks for one ad per full group of adInterval entries, so adInterval must be nonzero
        // because it divides here. For 10 entries and adInterval 3 the count is 3. For 2 entries
        // it is 0, which switches to requesting a single ad that is appended at the end.
        int count = pending.size() / adInterval;
        boolean noFullPage = false;
        if (count == 0)
        {
            noFullPage = true;
            count = 1;
        }
        final boolean singleAd = noFullPage;
        new AdRequestLoader().loadAds(getActivity(),
                AdEventTracker.screenWidth,
                0,
                moduleId,
                count,
                new AdListener()
                {
                    @Override
                    public void loadSuccess(List<View> list) {
                        if (singleAd) {
                            pending.add(new NewsItem(list.get(0)));
                        } else {
                            // one ad after every adInterval news entries
                            for (int i = 0; i < list.size(); i++) {
                                // The index adInterval + (adInterval + 1) * i allows for ads
                                // already inserted: with adInterval 3 the ads land at 3, 7 and 11,
                                // each after three news entries. With count ads the last index
                                // never exceeds the grown list size.
                                pending.add(adInterval + (adInterval + 1) * i,
                                        new NewsItem(list.get(i)));
                            }
                        }
                        // Moves on to the content-ad stage with whatever ads were inserted.
                        dataHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void onClose(View view) {

                    }

                    @Override
                    public void onError(String s, String s1) {
                        // Tips:一般情况下，广告请求失败的时候你任然必须通过dataHandler给出回调，否则列表后面的内容将不会被加载
                        dataHandler.sendEmptyMessage(1);

                    }

                    @Override
                    public void onVideoPlayError(View view, String s, String s1) {

                    }

                    @Override
                    public void onShow(View view) {

                    }

                    @Override
                    public void onAdExposed(View adView) {

                    }

                    @Override
                    public void onAdRendered(View adView) {

                    }

                });
    }

    public final void loadContentPage(final List<NewsItem> pending)
    {
        ContentAdLoader loader = ContentAdLoader.getInstance(); loader.adType = 0;
        loader.loadAd(getActivity(), contentPosId, new ContentCallback()
        {
            @Override
            public void onViewShown(View view)
            {
                super.onViewShown(view);
                // The content ad goes after the last entry of the batch, and message 2 then
                // publishes the batch.
                pending.add(new NewsItem(view));
                dataHandler.sendEmptyMessage(2);
            }

            @Override
            public void onError(String s, String s1)
            {
                // Tips:一般情况下，广告请求失败的时候你任然必须通过dataHandler给出回调，否则列表后面的内容将不会被加载
                dataHandler.sendEmptyMessage(2);
            }
        });
    }

    public static void refresh(NewsListFragment fragment, boolean isRefresh)
    {
        // Called by the two listeners registered in initViews: the first passes true, which clears
        // items before the new batch arrives, and the second passes false, which appends.
        fragment.fetchNews(isRefresh);
    }

    @Override
    public int getLayoutId()
    {
        return LayoutRes.oset_fragment_item_information_type;
    }

    @Override
    public void initViews(View root)
    {
        // moduleId, category, adInterval, contentPosId and pageStarter must already be set, since
        // the fetchNews call at the end and the stages after it read them.
        listView = root.findViewById(IdRes.lv);
        refreshLayout = root.findViewById(IdRes.srl);

        refreshLayout.a(new g.q.a.a.h.d_2()
        {
            public void a(@NonNull i_2 layout)
            {
                refresh(NewsListFragment.this, true);
            }
        });

        refreshLayout.a(new g.q.a.a.h.b_2()
        {
            public void a(@NonNull i_2 layout)
            {
                refresh(NewsListFragment.this, false);
            }
        });
        // The adapter gets the items list itself, which is why later changes to items need only a
        // redraw message.
        adapter = new NewsListAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                pageStarter.start();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {

            }
        });

        // The first load is a refresh with batch still 0.
        fetchNews(true);
    }

    public final void fetchNews(final boolean isRefresh)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("batch", batch);
        params.put("appKey", AdEventTracker.appKey);
        params.put("ModuleId", moduleId);

        AdEventTracker.postRequest(context,
                "http://content-api.newsfeed.example/content/toutiao",
                params, new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This runs on the network thread, so the error text reaches the UI
                        // through errorHandler.
                        Message msg = new Message();
                        msg.obj = "网络请求失败";
                        errorHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resString = response.body().string();
                        Log.e("res", resString);
                        NewsPage page;
                        try {
                            page = AdEventTracker.parseContent(resString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.obj = "解析数据失败";
                            errorHandler.sendMessage(msg);
                            return;
                        }
                        // A parsed page without entries is treated as an error whose text is the
                        // page's title field.
                        if (page.entries == null) {
                            Message msg = new Message();
                            msg.obj = page.title;
                            errorHandler.sendMessage(msg);
                        } else {
                            if (isRefresh) {
                                // This callback runs on a network thread; the list's rows
                                // change on the UI thread.
                                refreshHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        items.clear();
                                        adapter.handler.sendEmptyMessage(1);
                                    }
                                });
                            }
                            // The clear was posted to the same handler before this message, so on
                            // refresh the clear runs first and the new batch then goes through
                            // loadAdPage.
                            pendingItems = page.entries;
                            refreshHandler.sendEmptyMessage(1);
                            // Stores the page's type as the batch value for the next request.
                            batch = page.type;
                        }
                    }

                });
    }
}
