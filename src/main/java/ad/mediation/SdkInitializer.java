/*
 * Starts the mediation SDK for one app key. It clears a preferences file and checks the
 * file-provider setup of every ad SDK present on the classpath. It requires OpenDsp, settles a
 * device id and the screen size, stores the app key, and then asks the server which channels to
 * initialize. Each server entry goes to adHandler as its own message; adHandler initializes that
 * channel's SDK and records its key as "<channel>_appkey", which the load classes treat as the
 * sign that a channel is usable. Both handlers read application, so init sets it before sending
 * them anything.
 */
package ad.mediation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.kc.openset.sdk.OpenDspSDK;

import ad.device.AdEventTracker;
import ad.adapter.GdtAdapter;
import ad.adapter.GameHallLauncher;
import ad.adapter.KuaishouAds;
import ad.adapter.LanrenAdapter;
import ad.adapter.OpenSetAdManager;
import ad.adapter.SigmobAdManager;
import ad.adapter.TtAdLoader;
import ad.adapter.TuiaSplashLoader;
import ad.mediation.context.AppContextHolder;
import ad.mediation.identifier.IdSupplierListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitializer {

    public static SdkInitializer instance;
    public Application application;

    /**
     * Message 1 sends the init tracking event after a successful init reply, and message 2 sends
     * the user tracking event from init. Both carry the stored device id and its type, so they
     * rely on the device-id step in init.
     */
    public Handler trackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //初始化埋点跟踪使用
                    Map<String, String> initMap = new HashMap<>();
                    initMap.put("deviceId", AdEventTracker.getDeviceId(application));
                    initMap.put("deviceIdType", AdEventTracker.getDeviceIdType(application));
                    AdEventTracker.sendTrack(application, "http://track.mediation.example/track/init", initMap);
                    break;
                case 2:
                    Map<String, String> userMap = new HashMap<>();
                    userMap.put("deviceId", AdEventTracker.getDeviceId(application));
                    userMap.put("deviceIdType", AdEventTracker.getDeviceIdType(application));
                    AdEventTracker.sendTrack(application, "http://track.mediation.example/track/user", userMap);
                    break;
            }
        }
    };

    /**
     * Runs on the Looper of the thread that created this object and handles one server entry per
     * message, so channel SDKs are initialized one at a time and off the network thread.
     */
    public Handler adHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            String agency = jsonObject.optString("advertisingAgency");
            String key = jsonObject.optString("key");
            String token = jsonObject.optString("token");
            switch (agency) {
                case "guangdiantong":
                    try {
                        // Each case first probes for the channel SDK's class. If the class is
                        // absent, or its init throws, the catch returns before the key is stored,
                        // so that channel is never treated as usable.
                        Class.forName("com.qq.e.ads.splash.SplashAD");
                        GdtAdapter.getInstance().initSdk(application, key);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "chuanshanjia":
                    try {
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        TtAdLoader.getInstance().initSdk(application, key);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "huiliang":
                    try {
                        Class.forName("com.mintegral.msdk.MIntegralSDK");
                        OpenSetAdManager.getInstance().initSdk(application, key, token);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "kuaishou":
                    try {
                        Class.forName("com.kwad.sdk.api.KsAdSDK");
                        KuaishouAds.getInstance().initSdk(application, key);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "sigmob":
                    try {
                        Class.forName("com.sigmob.windad.WindAds");
                        SigmobAdManager.getInstance().initSdk(application, key, token);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "opendsp":
                    try {
                        Class.forName("com.od.OpenDsp");
                        OpenDspSDK.getInstance().init(application, key);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                // This case only checks that the class exists and then falls through to record the
                // key.
                case "xinyi":
                    try {
                        Class.forName("g.r.a.a");
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "youxizhuan":
                    try {
                        // key holds two parts split at the first ';': for "abc;xyz", appkey is
                        // "abc" and appToken is "xyz". Without a ';', indexOf gives -1, substring
                        // throws, and the catch returns with nothing stored.
                        String appkey = key.substring(0, key.indexOf(";"));
                        String appToken = key.substring(key.indexOf(";")+1);
                        Class.forName("g.t.a.a");
                        if (GameHallLauncher.instance == null) {
                            GameHallLauncher.instance = new GameHallLauncher();
                        }
                        GameHallLauncher.instance.initAdSdk(application, appkey, token, appToken);
                        // Only the first part of the key is recorded. The return below skips the
                        // common store, which would otherwise overwrite it with the whole key.
                        AdEventTracker.putValue(application, agency + "_appkey", appkey);
                    } catch (Exception e) {
                        return;
                    }
                    return;
                case "lanren":
                    try {
                        Class.forName("g.a.a.b");
                        // Here token, not key, is split at the first ';' into appId and appKey,
                        // while the whole key is still recorded below.
                        String appId = token.substring(0, token.indexOf(";"));
                        String appKey = token.substring(token.indexOf(";")+1);
                        if (LanrenAdapter.instance == null) {
                            LanrenAdapter.instance = new LanrenAdapter();
                        }
                        LanrenAdapter.instance.initSdk(application, key, appId, appKey);
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "tuia":
                    try {
                        Class.forName("com.lechuan.midunovel.view.FoxSDK");
                        if (TuiaSplashLoader.instance == null) {
                            TuiaSplashLoader.instance = new TuiaSplashLoader();
                        }
                        TuiaSplashLoader.instance.init(application, key, token);
                    } catch (Exception e) {
                        return;
                    }
                    break;
            }
            // Reached for every case that succeeds and for any agency name without a case, so an
            // unknown channel still gets its key recorded.
            AdEventTracker.putValue(application, agency + "_appkey", key);
        }
    };

    public void init(Application application, String adId) {
        // Every entry in this preferences file is removed with commit, which writes synchronously,
        // before any later step runs.
        SharedPreferences sp = application.getSharedPreferences("adxintegration" + application.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

        Log.i("opensetInfo", "当前版本为3.5.5");

        // Starts true and is ANDed with each present SDK's file-provider check, so a single
        // failing check aborts init.
        boolean pass = true;
        try {
            String apkDir = application.getExternalFilesDir("OD") + "/";
            File apkFile = new File(apkDir + "111.apk");


            try {
                // Class.forName serves as a presence probe. A missing SDK throws, the empty catch
                // skips its check, and pass stays unchanged.
                Class.forName("com.qq.e.ads.splash.SplashAD");
                pass &= GdtAdapter.getInstance().canUseFileProvider(application, apkFile);
            } catch (Exception e) {
            }

            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                pass &= TtAdLoader.getInstance().canUseFileProvider(application, apkFile);
            } catch (Exception e) {
            }

            try {
                Class.forName("com.sigmob.windad.WindAds");
                pass &= SigmobAdManager.getInstance().checkFileProvider(application, apkFile);
            } catch (Exception e) {
            }

            try {
                Class.forName("com.od.OpenDsp");
                pass &= OpenDspSDK.getInstance().canUseFileProvider(application, apkFile);
            } catch (Exception e) {
            }

            try {
                Class.forName("com.mintegral.msdk.MIntegralSDK");
                pass &= OpenSetAdManager.getInstance().checkFileProvider(application, apkFile);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            // without the apk path the provider checks are skipped
        }

        if (!pass) {
            Log.e("initError", "初始化失败");
            return;
        }

        // OpenDsp is mandatory. Without its class, init logs an error and stops before any device
        // id, app key or network work.
        try {
            Class.forName("com.od.OpenDsp");
        } catch (Exception e) {
            Log.e("initError", "请导入opendsp_sdk");
            return;
        }

        // On Android Q and later, the MdidSdkHelper path is tried only when no device id is stored
        // yet. Earlier versions read the IMEI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (AdEventTracker.getDeviceId(application).equals("")) {
                try {
                    Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                    Class.forName("com.bun.miitmdid.core.ErrorCode");
                    Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                    Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                    IdSupplierListener idListener = new IdSupplierListener(new AppContextHolder(application));

                    // For the listed return codes a locally generated id is used at once. For
                    // other codes no id is generated here.
                    int ret = MdidSdkHelper.InitSdk(application, true, idListener);
                    if (ret == 1008612 || ret == 1008613 || ret == 1008611 || ret == 1008615) {
                        AdEventTracker.generateDeviceId(idListener.holder.application);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing helper class, falls back to a generated
                    // id.
                    AdEventTracker.generateDeviceId(application);
                }
            }
        } else {
            // Skipped once the stored type is already "imei". Otherwise the IMEI is read when
            // READ_PHONE_STATE is granted, and a generated id is used when permission is missing
            // or the IMEI is null or empty.
            if (!AdEventTracker.getDeviceIdType(application).equals("imei")) {
                if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    //有权限
                    TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = tm.getDeviceId();
                    if (imei != null && !imei.equals("")) {
                        AdEventTracker.saveDeviceId(application, imei);
                        AdEventTracker.saveDeviceIdType(application, "imei");
                    } else {
                        AdEventTracker.generateDeviceId(application);
                    }
                } else {
                    //没有权限
                    AdEventTracker.generateDeviceId(application);
                }

            }
        }

        //屏幕尺寸检测
        DisplayMetrics metrics = application.getApplicationContext().getResources().getDisplayMetrics();
        AdEventTracker.screenWidth = metrics.widthPixels;
        AdEventTracker.screenHeight = metrics.heightPixels;

        // Requests made elsewhere, such as the sequence requests, send AdEventTracker.appKey, so
        // they need init to have reached this line.
        AdEventTracker.appKey = adId;
        // Set before any message is sent, because both handlers read application when they handle
        // a message.
        this.application = application;

        trackHandler.sendEmptyMessage(2);


        //广告初始化
        String url = "https://open-set-api.mediation.example/app/init/" + adId;
        okhttp3.Callback callback = new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("httpresponse", "初始化请求失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    String body = response.body().string();
                    Log.d("httpresponse", body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // The init tracking event is sent for any code-1 reply, even when data is
                        // missing.
                        trackHandler.sendEmptyMessage(1);
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Entries with an empty key are filtered out here, so adHandler
                                // never sees them and no app key is recorded for them.
                                if (!TextUtils.isEmpty(jsonArray.getJSONObject(i).optString("key"))) {
                                    Message msg = new Message();
                                    msg.obj = jsonArray.get(i);
                                    adHandler.sendMessage(msg);
                                }
                            }
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        };
        // Only the connect timeout is set, at two seconds. A failure is just logged, and no
        // channel SDK is initialized.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .build();
        client.newCall(new Request.Builder().url(url).addHeader("token", "YOUR_API_TOKEN").get().build()).enqueue(callback);
    }

    public void setLogEnabled(boolean setLogEnable) {
        return;
    }

}
