/*
 * Shows a KsAdSDK content page whose position id comes from the launching intent, and mirrors the
 * current item's type and its page and video state in text views. When the intent gives a nonzero
 * maxTime, a one-second timer fills a circular progress bar while the video is not paused. It can
 * report a reward token five seconds before the limit, and at the limit it shows a toast, notifies
 * the content callback and starts counting again. The video listener sets videoPaused, which the
 * timer reads. onResume starts the timer and onPause stops it.
 */
package com.kc.openset;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kc.openset.util.CircularProgressView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import ad.device.AdEventTracker;
import ad.mediation.ContentCallback;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;

public class TestContentAllianceActivity extends FragmentActivity {
    public TextView typeText;
    public TextView positionText;

    public TextView pageStatusText;
    public TextView videoStatusText;

    public long positionId;
    public KsContentPage contentPage;

    public CircularProgressView progressView;
    public RelativeLayout downLayout;

    public boolean adItem;
    public boolean videoPaused;

    public ImageView backButton;

    public boolean verifyRequired;
    public int maxSeconds;
    public int elapsedSeconds;
    public String rewardToken;
    public String rewardDesc;

    /**
     * Uses message what=1, one per second. A tick while paused just reschedules without counting.
     * Progress is elapsed/max as a percentage; for example, maxSeconds 30 and elapsed 15 gives 50.
     * It is only started when maxSeconds is nonzero, so the division never has a zero divisor.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoPaused)
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            else {
                elapsedSeconds = elapsedSeconds + 1;
                progressView.setProgress((int) (elapsedSeconds * 100.0 / maxSeconds));
                // This fires when exactly five seconds remain, for example at elapsed 25 of 30.
                // The first counted tick already sets elapsed to 1, so with maxSeconds of 5 or
                // less no token is made here.
                if (maxSeconds - elapsedSeconds == 5 && verifyRequired) {
                    rewardToken = AdEventTracker.createToken();
                    AdEventTracker.reportReward("http://api.example/reward/input/", rewardToken);
                }
                // When the limit is reached, the count goes back to 0 and ticking continues, so
                // the reward cycle repeats every maxSeconds seconds of unpaused time. The callback
                // gets a message built from the most recently created token, or from null if none
                // was made.
                if (elapsedSeconds < maxSeconds)
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                else {
                    Toast.makeText(TestContentAllianceActivity.this.getBaseContext(), rewardDesc, Toast.LENGTH_SHORT).show();
                    elapsedSeconds = 0;
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                    ContentCallback callback = AdEventTracker.contentCallback;
                    if (callback != null)
                        callback.onMessage(AdEventTracker.buildMessage(rewardToken));
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.oset_activity_test_emptycontainer);
        initViews();
        loadContent();
    }

    /**
     * Reads the intent extras with these defaults: posId 0, isVerify false, maxTime 0 (the timer
     * stays off), and desc empty or missing, which is replaced by a built-in reward message.
     */
    public final void initViews() {
        backButton = findViewById(IdRes.iv_back);
        findViewById(IdRes.test_floating_layout).setVisibility(View.GONE);
        typeText = findViewById(IdRes.item_type);
        progressView = findViewById(IdRes.cpv);
        downLayout = findViewById(IdRes.rl_down);
        positionId = getIntent().getLongExtra("posId", 0);
        verifyRequired = getIntent().getBooleanExtra("isVerify", false);
        maxSeconds = getIntent().getIntExtra("maxTime",0);
        rewardDesc = getIntent().getStringExtra("desc");
        if (rewardDesc == null || rewardDesc.equals(""))
            rewardDesc = "奖励条件达成！";

        positionText = findViewById(IdRes.item_position);
        pageStatusText = findViewById(IdRes.item_page_status);
        videoStatusText = findViewById(IdRes.item_video_status);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Listeners are registered before the fragment is placed in the container, so page and video
     * events from the first item are caught.
     */
    public final void loadContent() {
        KsScene scene = new KsScene.Builder(positionId).build();
        contentPage =  KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setAddSubEnable(true); // 设置是否可以添加子频道
        registerListeners();
        showContentFragment();
    }


    /**
     * commitAllowingStateLoss lets the transaction run even after state has been saved, at the
     * cost of losing that fragment state if the activity is recreated.
     */
    public final void showContentFragment() {
        getSupportFragmentManager().beginTransaction().replace(IdRes.container, contentPage.getFragment())
                .commitAllowingStateLoss();
    }


    public final void registerListeners() {
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                Log.e("ContentPage", "position: " + item.position + "页面Enter");
                updatePageInfo(item, "Enter");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                Log.e("ContentPage", "position: " + item.position + "页面Leave");
                updatePageInfo(item, "Leave");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                Log.e("ContentPage", "position: " + item.position + "页面Pause");
                updatePageInfo(item, "Pause");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                Log.e("ContentPage", "position: " + item.position + "页面Resume");
                updatePageInfo(item, "Resume");
            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                Log.e("aaaContentPage", "position: " + item.position + "视频PlayCompleted");
                updateVideoStatus("PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                Log.e("aaaContentPage", "position: " + item.position + "视频PlayError");
                updateVideoStatus("PlayError");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                Log.e("aaaContentPage", "position: " + item.position + "视频PlayPaused");
                updateVideoStatus("PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                Log.e("aaaContentPage", "position: " + item.position + "视频PlayResume");
                updateVideoStatus("PlayResume");
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                Log.e("aaaContentPage", "position: " + item.position + "视频PlayStart");
                updateVideoStatus("PlayStart");
            }
        });
    }


    /**
     * materialType 1 counts as content, 2 and 3 as ads, and anything else as unknown. The adItem
     * flag set here decides whether a finished video pauses the timer.
     */
    @SuppressLint("SetTextI18n")
    public final void updatePageInfo(KsContentPage.ContentItem item, String status) {

        positionText.setText("item position: " + item.position);
        if (item.materialType == 1) {
            typeText.setText("item type: " + "content");
            adItem = false;
            Log.e("aaaaa","content---" + status);
        } else if (item.materialType == 2) {
            typeText.setText("item type: " + "ad");
            adItem = true;
            Log.e("aaaaa","ad" + status);
        } else if (item.materialType == 3) {
            typeText.setText("item type: " + "third ad");
            adItem = true;
            Log.e("aaaaa","third ad" + status);
        } else {
            typeText.setText("item type: " + "unknown");
            adItem = false;
            Log.e("aaaaa","unknown" + status);
        }

        pageStatusText.setText("item page: " + status);
    }

    @SuppressLint("SetTextI18n")
    public final void updateVideoStatus(String status) {
        videoStatusText.setText("item videoStatus: " + status);
        // && binds tighter than ||, so this reads (completed and ad) or paused. A completed
        // content video, start, resume or error all clear the pause and let the timer count.
        if (status.equals("PlayCompleted") && adItem || status.equals("PlayPaused")) {
            videoPaused = true;
        } else {
            videoPaused = false;
        }
    }

    /**
     * Returns false for every key without calling the superclass, so the activity's default key
     * handling is skipped. The back image's click listener, which calls finish, remains the way to
     * close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Dropping the pending tick stops counting while the screen is hidden. elapsedSeconds is kept,
     * so counting picks up from the same value on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        timerHandler.removeMessages(1);
    }

    /**
     * onPause removed any pending tick, so scheduling one here does not create a second timer
     * chain. It also shows the progress area.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (maxSeconds != 0) {
            downLayout.setVisibility(View.VISIBLE);
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
