package app.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ad.cache.SoftKeyboardResizer;
import app.keyboard.WxShareHelper;
import util.AppUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

/**
 * WebView 增强处理类
 */
public class WebViewController {
    public NativeCallback callback;
    public Activity activity;
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Registered in the constructor and unregistered in destroy, both on the same activity.
     */
    public JsCallReceiver callReceiver;
    /**
     * Output file for a camera photo, replaced by each openImageChooser call; onActivityResult
     * returns it when no data Intent comes back, and notifyMediaScanner scans it.
     */
    public Uri cameraImageUri;
    /**
     * Passed to startActivityForResult; onActivityResult ignores every other request code, so the
     * host can forward all of its results here.
     */
    public int fileChooserRequestCode = 0x264;
    /**
     * Pending chooser callbacks; onActivityResult answers whichever is non-null, checking
     * fileCallback first, then sets it to null so each request gets exactly one answer.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Set by JsChromeClient.onShowFileChooser just before the picker opens.
     */
    public ValueCallback<Uri[]> filePathCallback;


    public WebViewController(Activity activity, WebView webView, ProgressBar progressBar) {
        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;

        // WebView 基本设置
        WebSettings settings = this.webView.getSettings();
        // JavaScript is needed for the javascript: calls that JsCallReceiver loads into the page.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http subresources; this setter
            // exists only from API 21, hence the version guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // zooms out so it fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // 网页缓存
        settings.setAppCacheMaxSize(8 * 1024 * 1024);// 8MB
        // The app cache is kept in the activity's private cache directory.
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // 加载在线网页
        String router = activity.getIntent().getStringExtra("key_router");
        AppUtils.logError(router);
        if (router == null) {
            router = "https://mall.example/";
        }
        int bar = 0;
        Resources resources = activity.getResources();
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // it is not found, which leaves bar at 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            bar = resources.getDimensionPixelSize(resourceId);
        }
        // Uses & when the router already has a query and ? otherwise; for example page?id=3 with a
        // 72px bar becomes page?id=3&bar=72&_T_= followed by the current millis, so every load
        // gets a distinct URL.
        String jump = new StringBuilder(router)
                .append(router.contains("?") ? "&" : "?")
                .append("bar=").append(bar)
                .append("&_T_=").append(System.currentTimeMillis())
                .toString();
        AppUtils.logError(jump);
        this.webView.loadUrl(jump);
        this.webView.setWebViewClient(new JsWebViewClient(this));
        this.webView.setWebChromeClient(new JsChromeClient(this));

        // Receives broadcasts from native code and forwards them into the page as $NativeObj
        // calls.
        callReceiver = new JsCallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_web_call");
        // Android 14 refuses a receiver registered without saying whether it is exported (a flag from 13 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(callReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(callReceiver, filter);
        }

        new SoftKeyboardResizer(activity);

        //DecorView为Activity内容和背景相关，getChildAt(0)获得设置内容的视图
        try {
            // Drops the translucent status flag and lets the window draw the status bar background
            // in the given color.
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xff1a1a1a);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup parent = (ViewGroup) window.findViewById(android.R.id.content);
            View childAt = parent.getChildAt(0);
            //取消预留空间
            if (childAt != null) {
                // With fitsSystemWindows off, no inset padding is reserved for the status bar; the
                // page receives the bar height through the bar query parameter instead.
                ViewCompat.setFitsSystemWindows(childAt, false);
                ViewCompat.requestApplyInsets(childAt);//重新请求申请窗口
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleInvoke(Uri uri) {
        String invoke = uri.getQueryParameter("invoke");
        AppUtils.logError("invoke=" + invoke);
        // A missing invoke is mapped to "" because switching on a null String throws
        // NullPointerException; it then lands in default.
        switch (invoke == null ? "" : invoke) {
            case "invokeBack":
                activity.finish();
                return;
            case "invokeBroadcast":
                break;
            default:
                return;
        }
        String action = uri.getQueryParameter("action");
        AppUtils.logError("广播action=" + action);
        // Every action except ACTION_WX_LOGIN ends in sendBroadcast below, the share actions
        // included; for example action=ACTION_AD&type=2 broadcasts an ACTION_AD intent with the
        // extra type set to "2", and an unknown action is broadcast with no extras.
        Intent intent = new Intent(action);
        if (action.equals("SHARE_URL")) {
            String url = uri.getQueryParameter("url");
            String imgUrl = uri.getQueryParameter("imgUrl");
            String title = uri.getQueryParameter("title");
            String desc = uri.getQueryParameter("desc");
            String shareType = uri.getQueryParameter("shareType");
            // Downloading and sharing run on a new thread because URL.openStream does network I/O,
            // which Android does not allow on the main thread; any exception there is only printed
            // and nothing is shared.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = desc;
                        URL imageUrl = new URL(imgUrl);
                        InputStream input = imageUrl.openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        // The thumbnail is forced to 100x100 whatever the aspect ratio, then
                        // encoded to JPEG bytes by WxShareHelper; the source bitmap is recycled
                        // after scaling.
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        bitmap.recycle();
                        msg.thumbData = WxShareHelper.bitmapToJpegBytes(thumb, true);
                        WxShareHelper.shareToWx(msg, shareType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(runnable).start();
            // Runs right after the thread starts, so the log line does not mean the share has
            // finished.
            AppUtils.logError(new StringBuilder("分享")
                    .append("url=").append(url)
                    .append(", imgUrl=").append(imgUrl)
                    .append(", title=").append(title).append(", desc=").append(desc)
                    .append(", shareType=").append(shareType)
                    .toString());
        } else if (action.equals("SHARE_IMG")) {
            String imgUrl = uri.getQueryParameter("imgUrl");
            String shareType = uri.getQueryParameter("shareType");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(imgUrl);
                        InputStream input = url.openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        // The full image goes into WXImageObject, and the message also carries a
                        // separate 100x100 scaled thumbnail.
                        WXImageObject imageObject = new WXImageObject(bitmap);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        bitmap.recycle();
                        msg.thumbData = WxShareHelper.bitmapToJpegBytes(thumb, true);
                        WxShareHelper.shareToWx(msg, shareType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(runnable).start();
            AppUtils.logError("分享" + "imgUrl=" + imgUrl
                    + ", shareType=" + shareType);
        } else if (action.equals("SHARE_MINI")) {
            String url = uri.getQueryParameter("url");
            String webUrl = uri.getQueryParameter("weburl");
            String imgUrl = uri.getQueryParameter("imgUrl");
            String title = uri.getQueryParameter("title");
            String desc = uri.getQueryParameter("desc");
            String shareType = uri.getQueryParameter("shareType");
            String miniId = uri.getQueryParameter("miniId");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = webUrl;
                        miniProgramObj.path = url;
                        // shareType is parsed as the integer miniprogramType; a non-numeric value
                        // throws NumberFormatException, which the catch below prints, and nothing
                        // is shared.
                        miniProgramObj.miniprogramType = Integer.parseInt(shareType);
                        miniProgramObj.userName = miniId;
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;
                        msg.description = desc;
                        URL imageUrl = new URL(imgUrl);
                        InputStream input = imageUrl.openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        // This thumbnail is 250x200, unlike the 100x100 used by the other two
                        // share actions.
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 250, 200, true);
                        bitmap.recycle();
                        msg.thumbData = WxShareHelper.bitmapToJpegBytes(thumb, true);
                        WxShareHelper.shareToWx(msg, "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(runnable).start();
            AppUtils.logError(new StringBuilder("分享")
                    .append("url=").append(url)
                    .append(", imgUrl=").append(imgUrl)
                    .append(", title=").append(title).append(", desc=").append(desc)
                    .append(", shareType=").append(shareType)
                    .toString());
        } else if (action.equals("ACTION_AD")) {
            String type = uri.getQueryParameter("type");
            intent.putExtra("type", type);
        } else if (action.equals("ACTION_WX_LOGIN")) {
            // Login sends the auth request straight to the API returned by WxShareHelper.getWxApi
            // and returns, so no broadcast is sent for this action.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login";
            WxShareHelper.getWxApi().sendReq(req);
            return;
        }
        activity.sendBroadcast(intent);
    }

    /**
     * Must be forwarded by the host Activity. On RESULT_OK a null data Intent is taken as a camera
     * capture and cameraImageUri is returned; otherwise data.getData() is returned, or null when
     * it is absent. Any other result code answers null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != fileChooserRequestCode) {
            return;
        }
        if (fileCallback != null) {
            if (Activity.RESULT_OK == resultCode) {
                // The scan targets cameraImageUri even when a gallery image was picked instead.
                notifyMediaScanner();
                if (data == null) {
                    fileCallback.onReceiveValue(cameraImageUri);
                } else {
                    Uri result = data.getData();
                    if (result != null) {
                        fileCallback.onReceiveValue(result);
                    } else {
                        fileCallback.onReceiveValue(null);
                    }
                }
            } else {
                fileCallback.onReceiveValue(null);
            }
            // Cleared so a later result cannot answer the same callback twice.
            fileCallback = null;
        } else if (filePathCallback != null) {
            if (Activity.RESULT_OK == resultCode) {
                notifyMediaScanner();
                if (data == null) {
                    // This callback takes an array, so a single result is wrapped; a picked
                    // content URI becomes a one-element Uri[].
                    filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                } else {
                    Uri result = data.getData();
                    if (result != null) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }

    /**
     * Returns true only when the WebView consumed the back step, so the host runs its own back
     * handling only on false.
     */
    public boolean goBack() {
        AppUtils.logError("webview.canGoBack() == " + webView.canGoBack());
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * All steps share one try, so an exception in an earlier step skips the rest, including
     * unregisterReceiver; a second call fails in unregisterReceiver and is only printed.
     */
    public void destroy() {
        try {
            if (webView != null) {
                ViewParent parent = webView.getParent();
                // The WebView is detached from the view tree before destroy, which requires that
                // it no longer be attached.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            }
            activity.unregisterReceiver(callReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开图库或相机选择图片
    public final void openImageChooser() {
        // The photo is named from the current time; for example 3:05:09 pm gives IMG_ plus the
        // date plus _030509.jpg under Pictures, since hh is the 12-hour field.
        String storageDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String path = storageDirectoryPath + "IMG_" + name;
        // Kept in the field because the camera writes to this URI and onActivityResult returns it
        // when no data Intent comes back.
        cameraImageUri = Uri.fromFile(new File(path));

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        //选择图片以及拍照两种启动方式
        Intent intentAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Gallery picking is the chooser's main target, and EXTRA_INITIAL_INTENTS adds camera
        // capture as another entry in the same list.
        Intent chooserIntent = Intent.createChooser(intentAlbum, "选择图片");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        // The result goes to the host Activity, which must pass it to onActivityResult with this
        // request code.
        activity.startActivityForResult(chooserIntent, fileChooserRequestCode);

    }

    /**
     * Broadcasts a scan request for cameraImageUri so the media store indexes a newly taken photo.
     */
    public final void notifyMediaScanner() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * Turns key_web_call broadcasts into JavaScript calls on the page's $NativeObj object, with
     * the method name taken from key_web_call_type and a single string argument from
     * key_web_call_param.
     */
    public class JsCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String methodName = intent.getStringExtra("key_web_call_type");
            String paramValue = intent.getStringExtra("key_web_call_param");
            // 方法名只允许标识符，参数按 JS 字符串转义
            if (methodName == null || !methodName.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
                return;
            }
            // Backslashes are escaped first so that the backslashes added for quotes and line
            // breaks are not doubled again; for example it's becomes it\'s.
            String safeParam = paramValue == null ? null : paramValue.replace("\\", "\\\\")
                    .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            // For example, method show with param it's gives javascript:$NativeObj.show('it\'s'),
            // and a null param is concatenated as the text null.
            String js = "javascript:$NativeObj." + methodName + "('" + safeParam + "')";
            webView.loadUrl(js);
            AppUtils.logError("接收原生调用js的广播 " + methodName + "('" + paramValue + "')");
        }
    }

}
