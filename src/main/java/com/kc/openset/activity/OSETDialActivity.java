/*
 * Runs a prize wheel whose pointer spins to one of two sectors, chosen by a random roll against
 * topPrizeChance. When the spin ends, a prize dialog shows the matching text. Taps on the pointer
 * area are gated by a daily count: below freeCount the wheel spins at once, from freeCount up to
 * maxCount a reward video comes first, and at maxCount taps are refused. The pointer area is
 * unclickable during each attempt. The count is raised and stored in SharedPreferences when each
 * spin animation ends.
 */
package com.kc.openset.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kc.openset.OSETListener;

import ad.mediation.AdEventListener;
import ad.mediation.AdSequenceManager;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.OsetAdLoader;
import ad.mediation.RewardVideoManager;
import app.ads.dialog.PrizeDialog;
import app.ads.dialog.RuleDialog;
import ad.device.AdEventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 大转盘
 */

public class OSETDialActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backView, ruleView, indicatorView;
    public TextView bigDial1View, bigDial2View, smallDial1View, smallDial2View;
    /**
     * Read from intent extras with 0 as the default; if freeCount and maxCount are both 0, every
     * tap gets the daily-limit toast, and a topPrizeChance of 0 never gives the top prize.
     */
    public int topPrizeChance, freeCount, maxCount;
    public Activity activity;
    public RelativeLayout indicatorLayout;
    public String rewardId, insertId, topPrizeText, smallAwardText, bannerId;
    public LinearLayout awardLayout2, awardLayout1;
    public FrameLayout adContainer;
    /**
     * Reset on each video attempt and again on onShow; only onSkip sets it, and onReward spins
     * only when it is set.
     */
    public boolean rewardEarned = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.oset_activity_dial);
        activity = this;
        // The extra key is "reawardId", so the launcher must use this exact spelling for the video
        // slot id.
        rewardId = getIntent().getStringExtra("reawardId");
        insertId = getIntent().getStringExtra("insertId");
        bannerId = getIntent().getStringExtra("bannerId");
        topPrizeText = getIntent().getStringExtra("topPrizeStr");
        smallAwardText = getIntent().getStringExtra("smallAwardStr");
        topPrizeChance = getIntent().getIntExtra("topPrizeChance", 0);
        freeCount = getIntent().getIntExtra("freeCount", 0);
        maxCount = getIntent().getIntExtra("maxCount", 0);
        initViews();
    }

    public final void initViews() {
        awardLayout2 = findViewById(IdRes.ll_award2);
        awardLayout1 = findViewById(IdRes.ll_award1);
        indicatorLayout = findViewById(IdRes.rl_indicator);
        indicatorView = findViewById(IdRes.iv_indicator);
        backView = findViewById(IdRes.oset_iv_back);
        bigDial1View = findViewById(IdRes.tv_big_dial1);
        bigDial2View = findViewById(IdRes.tv_big_dial2);
        smallDial1View = findViewById(IdRes.tv_small_dial1);
        smallDial2View = findViewById(IdRes.tv_small_dial2);
        adContainer = findViewById(IdRes.fl);
        ruleView = findViewById(IdRes.iv_rule);
        ruleView.setOnClickListener(this);

        backView.setOnClickListener(this);
        indicatorLayout.setOnClickListener(this);

        // The sector rotations of 60 and 180 match the pointer's final angles in spinWheel: 2220
        // is six turns plus 60, and 2340 is six turns plus 180.
        awardLayout2.setRotation(60);
        awardLayout1.setRotation(180);
        bigDial1View.setText(topPrizeText);
        bigDial2View.setText(topPrizeText);
        smallDial1View.setText(smallAwardText);
        smallDial2View.setText(smallAwardText);


        new OsetAdLoader().loadAds(activity, insertId, new OSETListener() {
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
            public void onError(String s, String s1) {

            }
        });

        // Sets the price field on the shared AdSequenceManager just before the banner request.
        AdSequenceManager.getInstance().price = 0.15625;
        AdSequenceManager.getInstance().loadAd(activity, bannerId, adContainer, new OSETListener() {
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
            public void onError(String s, String s1) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.oset_iv_back) {
            finish();
        } else if (id == IdRes.iv_rule) {
            //展示抽奖规则dialog
            new RuleDialog(OSETDialActivity.this).show();
        } else if (id == IdRes.rl_indicator) {
            // Disabled first so repeated taps cannot start overlapping spins or videos. It is
            // re-enabled at the end of the animation, at the limit toast, on a refused reward and
            // on a video error.
            indicatorLayout.setClickable(false);
            //判断抽取次数
            if (AdEventTracker.getDialCount(activity) < freeCount) {
                //没到免费次数，无广告旋转指针抽奖
                spinWheel();
            } else if (AdEventTracker.getDialCount(activity) >= maxCount) {
                //最大次数
                Toast.makeText(activity, "今天已达到最大抽奖次数，请明天再来~", Toast.LENGTH_SHORT).show();
                // The limit branch returns before any ad or spin starts, so the pointer must be
                // re-enabled here.
                indicatorLayout.setClickable(true);
                return;
            } else {
                //展示广告后旋转指针
                rewardEarned = false;
                // Example with freeCount 2 and maxCount 5: stored counts 0 and 1 spin for free,
                // counts 2 to 4 take this video path, and 5 hits the limit.
                RewardVideoManager.getInstance().nextIndex = 0;
                RewardVideoManager.getInstance().loadVideoOnly(this, rewardId, new AdEventListener() {
                    @Override
                    public void onLoad() {

                    }

                    @Override
                    public void onShow() {
                        // Cleared again when the video appears, so a flag from an earlier video
                        // cannot carry over.
                        rewardEarned = false;
                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onReward(String rewardSource) {
                        if (rewardEarned) {
                            // Spins only if onSkip set the flag during this video; the count is
                            // raised later, at the end of the animation.
                            spinWheel();
                        } else {
                            Toast.makeText(activity, "广告没有观看完整，不给奖励", Toast.LENGTH_SHORT).show();
                            indicatorLayout.setClickable(true);
                        }
                    }

                    @Override
                    public void onSkip(String errorCode) {
                        rewardEarned = true;
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // The toast is skipped once the screen is finishing, but the pointer is
                        // still re-enabled.
                        if (activity != null && !activity.isFinishing()) {
                            Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        indicatorLayout.setClickable(true);
                    }
                });


            }

        }
    }

    /**
     * 旋转指针
     */
    public final void spinWheel() {
        String tipStr;
        //随机抽奖
        int random = (int) (Math.random() * 100);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = null;
        if (random + 1 <= topPrizeChance) {
            //一等奖
            animator1 = ObjectAnimator.ofFloat(indicatorView, "rotation", 0f, 2220f);
            tipStr = topPrizeText;
            // The tracker callback fires as soon as the outcome is chosen, before the animation
            // plays.
            AdEventTracker.dialCallback.onTopPrize();

        } else {
            animator1 = ObjectAnimator.ofFloat(indicatorView, "rotation", 0f, 2340f);
            tipStr = smallAwardText;
            AdEventTracker.dialCallback.onSmallAward();
        }
        // Three seconds covers six full turns plus the sector offset, and the dialog waits for
        // onAnimationEnd.
        animator1.setDuration(3000);
        animatorSet.play(animator1);
        final String finalTipStr = tipStr;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                indicatorLayout.setClickable(true);
                //记录今天的抽奖次数
                Context context = activity;
                // The new count is one more than getDialCount reports when the spin ends.
                int count = AdEventTracker.getDialCount(context) + 1;
                Date date = new Date();
                // The date in the preferences file name gives each day its own file, so one day's
                // count is not stored in the next day's file; the value's key is "DeviceType".
                SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
                SharedPreferences.Editor editor = context.getSharedPreferences("openset_dial_num"
                        + format.format(date) + context.getPackageName(), 0).edit();
                editor.putInt("DeviceType", count);
                // commit writes synchronously, so the value is stored before the dialog is shown.
                editor.commit();

                // Back during the spin finishes the screen; a dialog on it would have no window.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // finalTipStr was chosen in the same branch as the pointer angle, so the
                    // dialog names the sector the pointer stops on.
                    new PrizeDialog(activity, finalTipStr).show();
                }
            }
        });
        animatorSet.start();


    }


}
