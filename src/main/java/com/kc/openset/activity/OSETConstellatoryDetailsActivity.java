/*
 * Shows one constellation's fortune from the name and icon passed in the intent. It posts the name
 * and the tracker's appKey to a fortune endpoint and fills text and progress-bar views from the
 * parsed result. The OkHttp callback runs off the main thread, so it only stores the result in
 * fortune and signals updateHandler or errorHandler. The handlers run on the main thread and are
 * the only code that touches views. fillViews relies on bindViews having run in onCreate and on
 * fortune being set before the update message is sent.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ad.mediation.DrawableIds;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import app.ads.model.ConstellationItem;
import app.ads.model.TypedResult;
import ad.device.AdEventTracker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 星座详情detail
 */
public class OSETConstellatoryDetailsActivity extends AppCompatActivity {
    public String constellationName;
    public Activity activity;
    public int iconResId;
    /**
     * Written on the network thread just before the update message is sent, then read on the main
     * thread by fillViews and updateProgress.
     */
    public ConstellationItem fortune;
    public ImageView iconView;
    public TextView nameView;
    public View progressAll, progressWork, progressMoney, progressLove, progressAllBg;
    public TextView numAllView, numWorkView, numMoneyView, numLoveView, colorView, summaryView, numberView;
    /**
     * error消息处理
     */
    public Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the error text set by the network callback, and toString turns it back
            // into a String for the toast.
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 获取数据消息处理
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler is created with the activity on the main thread, so this
            // runs there and may touch views even though the message came from an OkHttp thread.
            fillViews();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.oset_activity_constellatory_details);
        activity = this;
        constellationName = getIntent().getStringExtra("name");
        // Falls back to the first sign's drawable when the extra is absent.
        iconResId = getIntent().getIntExtra("drawable", DrawableIds.oset_baiyang);

        // Views are bound before the fetch starts, because fillViews uses all of them when the
        // response arrives.
        bindViews();
        fetchFortune();
    }

    public final void bindViews() {
        iconView = findViewById(IdRes.iv_constellatory);
        nameView = findViewById(IdRes.tv_name);
        progressAllBg = findViewById(IdRes.v_progress_all_bg);
        progressAll = findViewById(IdRes.v_progress_all);
        progressWork = findViewById(IdRes.v_progress_work);
        progressMoney = findViewById(IdRes.v_progress_money);
        progressLove = findViewById(IdRes.v_progress_love);
        numAllView = findViewById(IdRes.tv_num_all);
        numWorkView = findViewById(IdRes.tv_num_work);
        numMoneyView = findViewById(IdRes.tv_num_money);
        numLoveView = findViewById(IdRes.tv_num_love);
        colorView = findViewById(IdRes.tv_color);
        summaryView = findViewById(IdRes.tv_summary);
        numberView = findViewById(IdRes.tv_number);


        // The back button only finishes this screen, and no result is returned to the grid screen.
        findViewById(IdRes.oset_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void fetchFortune() {
        Map<String, Object> params = new HashMap<>();
        params.put("consName", constellationName);
        params.put("appKey", AdEventTracker.appKey);
        // The request is posted through the tracker, and both callbacks below run on OkHttp's
        // background thread.
        AdEventTracker.postRequest(this, "http://content-api.example/constellation/fortune", params, new Callback() {
            /**
             * 网络请求失败处理
             */
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.obj = "网络请求失败";
                errorHandler.sendMessage(message);
            }
            /**
             * 网络请求成功处理
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // The raw body is logged under the tag osetres before parsing.
                Log.d("osetres", res);
                try {
                    //解析数据
                    TypedResult<ConstellationItem> typedResult = AdEventTracker.parseFortune(res);
                    // Only code 0 updates the screen; any other code sends no message, so the
                    // views keep their layout defaults.
                    if (typedResult.code == 0) {
                        //解析成功刷新view
                        fortune = typedResult.data;
                        // updateHandler ignores the message value; any message triggers fillViews.
                        updateHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.obj = "解析数据失败";
                    errorHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 填充数据
     */
    public final void fillViews() {
        //设置各个view的值
        iconView.setImageResource(iconResId);
        nameView.setText(constellationName);
        numAllView.setText(fortune.allScore);
        numWorkView.setText(fortune.workScore);
        numMoneyView.setText(fortune.moneyScore);
        numLoveView.setText(fortune.loveScore);
        colorView.setText(fortune.color);
        summaryView.setText(fortune.summary);
        // Concatenating with an empty string turns the lucky number into text before setText.
        numberView.setText(fortune.luckyNumber + "");
        //View尚未完成布局时，等布局完成后再计算
        if (progressAllBg.getWidth() == 0) {
            // Posting to the background bar's queue runs updateProgress after its layout pass,
            // when getWidth returns the real size.
            progressAllBg.post(new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            });
        } else {
            updateProgress();
        }
    }

    /**
     * 计算进度条长度
     */
    public final void updateProgress() {
        // Each bar gets width/100 × score, so scores are read as percentages: a 600 px background
        // and a score of "85" give 510 px.
        int width = progressAllBg.getWidth();
        setViewWidth(progressAll, (int) (width / 100.0 * parseScore(fortune.allScore)));
        setViewWidth(progressLove, (int) (width / 100.0 * parseScore(fortune.loveScore)));
        setViewWidth(progressMoney, (int) (width / 100.0 * parseScore(fortune.moneyScore)));
        setViewWidth(progressWork, (int) (width / 100.0 * parseScore(fortune.workScore)));
    }

    /**
     * Non-numeric or null input makes parseDouble throw, and 100 is returned instead, which draws
     * a full-width bar.
     */
    public final double parseScore(String score) {
        try {
            return Double.parseDouble(score);

        } catch (Exception e) {
            return 100;

        }

    }

    public final void setViewWidth(View v, int width) {
        // Only the layout params value changes; the view takes this size when the next layout pass
        // uses the params.
        v.getLayoutParams().width = width;
    }
}
