/*
 * Shows a grid of twelve constellation entries, each a name paired with a drawable, and loads a
 * banner ad and an insert ad when the screen is created. Tapping a cell requests a reward video
 * through the shared RewardVideoManager. The video listener then uses the isReward flag to choose
 * between opening OSETConstellatoryDetailsActivity and showing a toast. The three ad slot ids come
 * from the launching intent and are read before the ad loads at the end of onCreate.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.kc.openset.OSETListener;

import ad.mediation.AdEventListener;
import ad.mediation.AdSequenceManager;
import ad.mediation.DrawableIds;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.OsetAdLoader;
import ad.mediation.RewardVideoManager;
import app.ads.constellation.ConstellationAdapter;
import app.ads.model.ConstellationItem;
import ad.device.AdEventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 星座首页
 */
public class OSETConstellatoryActivity extends AppCompatActivity {
    /**
     * Kept so the anonymous listeners can use the activity as a Context for toasts and intents.
     */
    public Activity activity;
    /**
     * Set false at the start of each reward request and true only by onSkip; onReward checks it to
     * choose between opening details and a toast.
     */
    public boolean isReward = false;
    public String rewardId;
    public String insertId;
    public String bannerId;
    public List<ConstellationItem> itemList;
    public ConstellationAdapter mConstellationAdapter;
    public GridView gridView;
    public FrameLayout bannerContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.oset_activity_constellatory);
        activity = this;
        gridView = findViewById(IdRes.gv_dial);
        bannerContainer = findViewById(IdRes.fl_banenr);
        // A missing extra leaves its id null, and the id is passed to the ad loaders as it is.
        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");
        rewardId = getIntent().getStringExtra("rewardId");

        itemList = new ArrayList<>();
        itemList.add(new ConstellationItem("白羊座", DrawableIds.oset_baiyang));
        itemList.add(new ConstellationItem("金牛座", DrawableIds.oset_jinniu));
        itemList.add(new ConstellationItem("双子座", DrawableIds.oset_shuangzi));
        itemList.add(new ConstellationItem("巨蟹座", DrawableIds.oset_juxie));
        itemList.add(new ConstellationItem("狮子座", DrawableIds.oset_shizi));
        itemList.add(new ConstellationItem("处女座", DrawableIds.oset_chunv));
        itemList.add(new ConstellationItem("天秤座", DrawableIds.oset_tiancheng));
        itemList.add(new ConstellationItem("天蝎座", DrawableIds.oset_tianxie));
        itemList.add(new ConstellationItem("射手座", DrawableIds.oset_sheshou));
        itemList.add(new ConstellationItem("魔羯座", DrawableIds.oset_mojie));
        itemList.add(new ConstellationItem("水瓶座", DrawableIds.oset_shuiping));
        itemList.add(new ConstellationItem("双鱼座", DrawableIds.oset_shuangyu));
        // The adapter receives the same list that the click listener indexes, so a grid position
        // maps directly to an entry.
        mConstellationAdapter = new ConstellationAdapter(this, itemList);
        gridView.setAdapter(mConstellationAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's name and drawable are captured here and travel through the
                // video listener into openDetails.
                showRewardVideo(itemList.get(position).name, itemList.get(position).imageRes);
            }
        });
        // Runs after the ids are read above, because both loaders use those fields.
        loadBannerAd();
        loadInsertAd();
    }

    public final void loadInsertAd() {
        new OsetAdLoader().loadAds(this, insertId, new OSETListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onError(String code, String message) {

            }
        });
    }

    /**
     * Each call starts a new reward-video load, and the listener holds name and imageRes until
     * onReward fires.
     */
    public final void showRewardVideo(String name, int imageRes) {
        isReward = false;
        // Resets nextIndex on the shared singleton to 0 before every load, because the same
        // manager instance is reused across taps.
        RewardVideoManager.getInstance().nextIndex = 0;
        RewardVideoManager.getInstance().loadVideoOnly(this, rewardId, new AdEventListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onReward(String rewardSource) {
                //可以发放奖励了
                if (isReward) {
                    // Reached only after onSkip has set the flag during this request; otherwise
                    // the toast below is shown and nothing opens.
                    openDetails(name, imageRes);
                } else {
                    Toast.makeText(activity, "视频观看完整才可以进行下一步！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSkip(String errorCode) {
                // The only place the flag turns true, which is what lets a later onReward open the
                // details screen.
                isReward = true;
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failure only shows a toast, and the user can tap the cell again to retry.
                Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadBannerAd() {
        AdSequenceManager.getInstance().loadAd(this, bannerId, bannerContainer, new OSETListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onError(String code, String message) {

            }
        });
    }

    public final void openDetails(String name, int imageRes) {
        // Notifies the tracker's constellation callback before the details screen is launched.
        AdEventTracker.constellationCallback.onOpenDetails();
        Intent intent = new Intent(activity, OSETConstellatoryDetailsActivity.class);
        // These keys must match the extras that OSETConstellatoryDetailsActivity.onCreate reads.
        intent.putExtra("name", name);
        intent.putExtra("drawable", imageRes);
        startActivity(intent);
    }

}
