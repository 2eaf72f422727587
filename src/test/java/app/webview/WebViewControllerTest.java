package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.keyboard.WxShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {

    /** The page's js://webview calls, the native call back into the page, a share and the file chooser. */
    @Test
    public void bridgesThePageAndTheApp() throws Exception {
        StandInServer.start();
        // WeChat is installed in the shadow package manager and WxShareHelper gets a WXAPI, so the
        // share has an app to start.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WxShareHelper.wxApi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "wx-host", false);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("key_router", "http://mall.example/shop?id=7");
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebViewController controller = ((WebViewActivity) activity).controller;
        ShadowWebView page = shadowOf(controller.webView);
        // The router URL is loaded with bar and _T_ numbers appended; their values vary, so only
        // digits are matched.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().matches("http://mall\\.example/shop\\?id=7&bar=\\d+&_T_=\\d+"));

        WebView view = controller.webView;
        // Returning true keeps the WebView from navigating. invokeBroadcast sends the query's
        // action as an intent action, with the other parameters as extras.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "js://webview?invoke=invokeBroadcast&action=ACTION_AD&type=reward"));
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("ACTION_AD", broadcast.getAction());
        assertEquals("reward", broadcast.getStringExtra("type"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "js://webview?action=ACTION_AD"));

        activity.sendBroadcast(new Intent("key_web_call").putExtra("key_web_call_type", "onLogin").putExtra("key_web_call_param", "it's ok"));
        // The receiver runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The single quote in the parameter is escaped so it stays inside the JavaScript string
        // literal.
        assertEquals("javascript:$NativeObj.onLogin('it\\'s ok')", page.getLastLoadedUrl());

        page.getWebViewClient().shouldOverrideUrlLoading(view, "js://webview?invoke=invokeBroadcast&action=SHARE_URL&shareType=1"
                + "&url=http://mall.example/item&title=Item&desc=Nice&imgUrl=" + Uri.encode("http://ads-api.example/splash/ad.png"));
        // The share starts WeChat asynchronously, so the test polls up to 100 times at 50 ms for
        // the started activity.
        Intent toWechat = null;
        for (int i = 0; i < 100 && toWechat == null; i++) {
            Thread.sleep(50);
            toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());

        final Uri[] chosen = new Uri[1];
        page.getWebChromeClient().onShowFileChooser(view, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value[0];
            }
        }, null);
        // The chooser is started for a result. Answering it with RESULT_OK and a data Uri hands
        // that Uri to the page's ValueCallback.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen[0]);

        page.getWebViewClient().shouldOverrideUrlLoading(view, "js://webview?invoke=invokeBack");
        // invokeBack finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
