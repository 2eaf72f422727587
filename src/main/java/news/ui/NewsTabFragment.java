/*
 * Hosts a horizontal tab bar over ten news categories, each backed by its own NewsListFragment
 * that shares this fragment's ad settings and page starter. initViews sends an open-track request
 * and builds the parallel titles, tabKeys and fragments lists, so index i in each refers to the
 * same category. It then wires up the tab adapter and shows tab 0. Selecting a tab updates the
 * highlighted index, redraws the bar and swaps which child fragment is visible.
 */
package news.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ad.device.AdEventTracker;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.base.BaseFragment;
import ad.mediation.base.PageStarter;
import ad.mediation.base.TabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTabFragment extends BaseFragment
{
    public RelativeLayout titleBar;
    public RecyclerView tabRecycler;
    public List<String> titles;
    public List<String> tabKeys;

    public TabAdapter tabAdapter;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * This no-op starter is handed to every list fragment, which calls it on each scroll-state
     * change.
     */
    public PageStarter pageStarter = new PageStarter()
    {
        @Override
        public void start()
        {
        }
    };

    /**
     * adSpotId, contentPosId and adInterval must be set before initViews runs, because they are
     * copied into each list fragment there; later changes do not reach fragments already built.
     */
    public String adSpotId;
    public String contentPosId;

    public int adInterval;

    @Override
    public int getLayoutId()
    {
        return LayoutRes.oset_activity_news;
    }

    @Override
    public void initViews(View root)
    {
        titleBar = root.findViewById(IdRes.rl_title);
        titleBar.setVisibility(View.GONE);

        // The open event carries the ad spot id and this device's id.
        Map<String, String> params = new HashMap<>();
        params.put("adSpotId", adSpotId);
        params.put("deviceId", AdEventTracker.getDeviceId(getContext()));
        AdEventTracker.sendTrack(getContext(), "https://track.newsfeed.example/track/content/tt/open", params);
        tabRecycler = root.findViewById(IdRes.rv);

        titles = new ArrayList<>();
        tabKeys = new ArrayList<>();

        NewsListFragment fragment;

        // Each block adds a title, the category key sent to the server and a fragment set up with
        // the same key. The order here is the tab order and also the index that selectTab uses.
        titles.add("推荐");
        tabKeys.add("top");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "top";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("社会");
        tabKeys.add("shehui");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "shehui";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("国内");
        tabKeys.add("guonei");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "guonei";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("国际");
        tabKeys.add("guoji");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "guoji";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("娱乐");
        tabKeys.add("yule");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "yule";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("体育");
        tabKeys.add("tiyu");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "tiyu";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("军事");
        tabKeys.add("junshi");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "junshi";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("科技");
        tabKeys.add("keji");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "keji";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("财经");
        tabKeys.add("caijing");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "caijing";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        titles.add("时尚");
        tabKeys.add("shishang");
        fragment = new NewsListFragment();
        fragment.moduleId = adSpotId;
        fragment.category = "shishang";
        fragment.adInterval = adInterval;
        fragment.contentPosId = contentPosId;
        fragment.pageStarter = pageStarter;
        fragments.add(fragment);

        tabAdapter = new TabAdapter(getContext(), titles, new TabSelectListener()
        {
            @Override
            public void onTabSelected(int position)
            {
                // The highlighted index is set before the redraw message so the rebind sees the
                // new selection, and then the visible fragment is swapped.
                tabAdapter.selectedIndex = position;
                tabAdapter.handler.sendEmptyMessage(1);
                selectTab(position);
            }
        });
        tabRecycler.setAdapter(tabAdapter);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);

        // Tab 0 is shown on first layout; selectedIndex in the tab adapter also starts at 0, so
        // the bar and the content agree.
        selectTab(0);
    }

    /**
     * position must be a valid index into fragments, 0 through 9 here.
     */
    public void selectTab(int position)
    {
        // Hides every non-null child fragment in one transaction, so after the next step only the
        // chosen one is visible.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment f : getChildFragmentManager().getFragments())
        {
            if (f != null)
            {
                ft.hide(f);
            }
        }
        ft.commit();
        // A fragment is added once, tagged with its position as a string. Later selections find it
        // by that same tag and only show it, so the tag format and the order of fragments must
        // stay in step.
        if (!fragments.get(position).isAdded())
        {
            getChildFragmentManager().beginTransaction().add(IdRes.fl_news,
                    fragments.get(position),
                    "" + position).commit();
        }
        else
        {
            Fragment fg = getChildFragmentManager().findFragmentByTag("" + position);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(fg);
            transaction.commit();
        }
    }
}
