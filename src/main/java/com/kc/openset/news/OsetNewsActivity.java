/*
 * Shows a news screen with a horizontal tab strip of ten channels, each backed by its own
 * NewsListFragment, plus an optional reading countdown. onCreate reads the placement ids, ad
 * interval, countdown length and verify flag from the intent. initViews then builds the channel
 * fragments and the tab adapter, and shows the first channel. Any fragment can start the countdown
 * through the shared progressStarter. The handler then ticks once a second, updates the circular
 * progress, and at the end calls the static AdEventTracker.newsListener. onStop pauses the ticking
 * and onResume restarts it.
 */
package com.kc.openset.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.kc.openset.util.CircularProgressView;

import ad.device.AdEventTracker;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.base.PageStarter;
import ad.mediation.base.TabSelectListener;
import news.ui.NewsListFragment;
import news.ui.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class OsetNewsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView backButton;
    public List<String> titles;
    public List<String> channelIds;
    /**
     * Set once by progressStarter and never cleared, so the countdown runs at most once for each
     * activity instance.
     */
    public boolean timerStarted = false;
    public TabAdapter adapter;
    public String posId;
    public String videoPosId;
    /**
     * Copied into every channel fragment; the intent default is 6.
     */
    public int adInterval;
    /**
     * Countdown length in seconds, from the intent with a default of 0. A value of 0 turns the
     * countdown off, because progressStarter returns early.
     */
    public int maxTime;
    /**
     * Counts handler ticks, one per second. It is kept across onStop and onResume, so a paused
     * countdown continues where it stopped.
     */
    public int elapsedSeconds;
    public CircularProgressView progressView;
    /**
     * Stays empty until a reward id is created. An empty value is what onTimeOver receives when
     * isVerify is false.
     */
    public String rewardId = "";
    public boolean isVerify;

    /**
     * Holds the fragments in tab order, so a tab index is also an index into this list and into
     * titles.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by all channel fragments. The first fragment to call start begins the countdown;
     * later calls return because timerStarted is already true.
     */
    public PageStarter progressStarter = new PageStarter() {
        @Override
        public void start() {
            if (timerStarted || maxTime == 0) {
                return;
            }
            timerStarted = true;
            progressView.setVisibility(View.VISIBLE);
            // Message code 1 marks a tick; onResume and onStop look for that same code.
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, and
     * its ticks run there.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            elapsedSeconds++;
            // Progress is a percentage: with maxTime 60, tick 15 gives 15 * 100.0 / 60 = 25.0.
            // maxTime is never 0 here, because the countdown cannot start at 0.
            progressView.setProgress((float) (elapsedSeconds * 100.0 / maxTime));
            // The reward id is created and reported only once, when fewer than 15 seconds remain
            // and isVerify is true, as on the content page. With maxTime 60 this happens at second
            // 46. With maxTime below 15 it happens on the first tick.
            if (maxTime - elapsedSeconds < 15 && rewardId.isEmpty() && isVerify) {
                rewardId = AdEventTracker.createToken();
                AdEventTracker.reportReward("https://reward-api.example/reward/input/", rewardId);
            }
            // Schedules the next tick until elapsedSeconds reaches maxTime. On the last tick it
            // hides the progress view and reports the time as over, passing the reward id or an
            // empty string.
            if (elapsedSeconds < maxTime) {
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                progressView.setVisibility(View.GONE);
                if (AdEventTracker.newsListener != null) {
                    AdEventTracker.newsListener.onTimeOver(rewardId);
                }
            }
        }
    };

    /**
     * Builds three lists that stay index-aligned: titles for the tabs, channelIds, and fragments.
     * Each fragment receives the same posId, adInterval, videoPosId and progressStarter, so these
     * fields must be set before this runs.
     */
    public final void initChannels() {
        titles = new ArrayList<>();
        channelIds = new ArrayList<>();

        titles.add("推荐");
        channelIds.add("top");
        NewsListFragment topFragment = new NewsListFragment();
        topFragment.moduleId = posId;
        topFragment.category = "top";
        topFragment.adInterval = adInterval;
        topFragment.contentPosId = videoPosId;
        topFragment.pageStarter = progressStarter;
        fragments.add(topFragment);

        titles.add("社会");
        channelIds.add("shehui");
        NewsListFragment shehuiFragment = new NewsListFragment();
        shehuiFragment.moduleId = posId;
        shehuiFragment.category = "shehui";
        shehuiFragment.adInterval = adInterval;
        shehuiFragment.contentPosId = videoPosId;
        shehuiFragment.pageStarter = progressStarter;
        fragments.add(shehuiFragment);

        titles.add("国内");
        channelIds.add("guonei");
        NewsListFragment guoneiFragment = new NewsListFragment();
        guoneiFragment.moduleId = posId;
        guoneiFragment.category = "guonei";
        guoneiFragment.adInterval = adInterval;
        guoneiFragment.contentPosId = videoPosId;
        guoneiFragment.pageStarter = progressStarter;
        fragments.add(guoneiFragment);

        titles.add("国际");
        channelIds.add("guoji");
        NewsListFragment guojiFragment = new NewsListFragment();
        guojiFragment.moduleId = posId;
        guojiFragment.category = "guoji";
        guojiFragment.adInterval = adInterval;
        guojiFragment.contentPosId = videoPosId;
        guojiFragment.pageStarter = progressStarter;
        fragments.add(guojiFragment);

        titles.add("娱乐");
        channelIds.add("yule");
        NewsListFragment yuleFragment = new NewsListFragment();
        yuleFragment.moduleId = posId;
        yuleFragment.category = "yule";
        yuleFragment.adInterval = adInterval;
        yuleFragment.contentPosId = videoPosId;
        yuleFragment.pageStarter = progressStarter;
        fragments.add(yuleFragment);

        titles.add("体育");
        channelIds.add("tiyu");
        NewsListFragment tiyuFragment = new NewsListFragment();
        tiyuFragment.moduleId = posId;
        tiyuFragment.category = "tiyu";
        tiyuFragment.adInterval = adInterval;
        tiyuFragment.contentPosId = videoPosId;
        tiyuFragment.pageStarter = progressStarter;
        fragments.add(tiyuFragment);

        titles.add("军事");
        channelIds.add("junshi");
        NewsListFragment junshiFragment = new NewsListFragment();
        junshiFragment.moduleId = posId;
        junshiFragment.category = "junshi";
        junshiFragment.adInterval = adInterval;
        junshiFragment.contentPosId = videoPosId;
        junshiFragment.pageStarter = progressStarter;
        fragments.add(junshiFragment);

        titles.add("科技");
        channelIds.add("keji");
        NewsListFragment kejiFragment = new NewsListFragment();
        kejiFragment.moduleId = posId;
        kejiFragment.category = "keji";
        kejiFragment.adInterval = adInterval;
        kejiFragment.contentPosId = videoPosId;
        kejiFragment.pageStarter = progressStarter;
        fragments.add(kejiFragment);

        titles.add("财经");
        channelIds.add("caijing");
        NewsListFragment caijingFragment = new NewsListFragment();
        caijingFragment.moduleId = posId;
        caijingFragment.category = "caijing";
        caijingFragment.adInterval = adInterval;
        caijingFragment.contentPosId = videoPosId;
        caijingFragment.pageStarter = progressStarter;
        fragments.add(caijingFragment);

        titles.add("时尚");
        channelIds.add("shishang");
        NewsListFragment shishangFragment = new NewsListFragment();
        shishangFragment.moduleId = posId;
        shishangFragment.category = "shishang";
        shishangFragment.adInterval = adInterval;
        shishangFragment.contentPosId = videoPosId;
        shishangFragment.pageStarter = progressStarter;
        fragments.add(shishangFragment);
    }

    /**
     * onCreate inflates the layout through this method instead of a fixed id.
     */
    public int getLayoutId() {
        return LayoutRes.oset_activity_news;
    }

    /**
     * First commits a transaction that hides every fragment the manager holds. A second
     * transaction then either adds the chosen fragment under the tag index + "" (for example "3"
     * for index 3), or finds it again by that tag and shows it. Each fragment is added only once
     * and is then only hidden and shown.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null) transaction.hide(f);
        }
        transaction.commit();
        // 判断fragment是否已添加至Activity中
        if (!fragments.get(index).isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(IdRes.fl_news, fragments.get(index), index + "")
                    .commit();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(index + "");
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.show(fragment);
            tx.commit();
        }
    }

    /**
     * Lays the tabs out in one horizontal, left-to-right row.
     */
    public final void setupLayoutManager() {
        LinearLayoutManager ms = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(ms);
    }

    /**
     * initChannels must come before the TabAdapter is built, because the adapter takes the titles
     * list that initChannels fills. showFragment(0) then shows the first channel on start.
     */
    public void initViews() {
        recyclerView = findViewById(IdRes.rv);
        backButton = findViewById(IdRes.iv_back);
        progressView = findViewById(IdRes.ocpv_progress);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OsetNewsActivity.this.finish();
            }
        });

        initChannels();
        adapter = new TabAdapter(this, titles, new TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                // Updates the adapter's selection before switching the visible fragment.
                adapter.selectedIndex = index;
                adapter.handler.sendEmptyMessage(1);
                showFragment(index);
            }
        });
        recyclerView.setAdapter(adapter);
        setupLayoutManager();
        // Init default Fragment
        showFragment(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // These extras must be read before initViews, because initChannels copies them into each
        // fragment.
        posId = getIntent().getStringExtra("posId");
        videoPosId = getIntent().getStringExtra("videoPosId");
        adInterval = getIntent().getIntExtra("adInterval", 6);
        maxTime = getIntent().getIntExtra("maxTime", 0);
        isVerify = getIntent().getBooleanExtra("isVerify", false);
        initViews();
    }

    /**
     * Returns false for every key and skips the superclass handling, so this activity reports no
     * key press as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts ticking only for a countdown that has started, not finished and has no tick
        // pending (a pause without a stop keeps it). elapsedSeconds is kept, so the countdown
        // resumes where it paused.
        if (timerStarted && elapsedSeconds < maxTime && !timerHandler.hasMessages(1)) {
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any pending tick so the countdown does not advance while the activity is stopped;
        // onResume schedules it again.
        timerHandler.removeMessages(1);
    }
}
