/*
 * Logs the full body of a verification response under the httpGetVerify tag and ignores request
 * failures.
 */
package app.ads.contentpage;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 校验请求的回调
 */
public final class HttpVerifyCallback implements Callback {
    //打印校验接口返回的内容
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory and closes it, so the body cannot be read
        // again.
        Log.d("httpGetVerify", response.body().string());
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
