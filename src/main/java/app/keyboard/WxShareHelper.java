/*
 * Builds and sends WeChat share requests through the single static IWXAPI. bitmapToJpegBytes turns
 * an image into bytes for a message, and shareToWx wraps the message in a request and sends it.
 * wxApi must be set before shareToWx runs, because getWxApi returns the field as it is.
 */
package app.keyboard;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat and signs in through the host app's WeChat API, which the host makes with its
 * own WeChat app id (WXAPIFactory.createWXAPI, registerApp) and sets in wxApi.
 */
public final class WxShareHelper {
    public static IWXAPI wxApi;

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    /** The bitmap as JPEG, for a message's thumbData; recycles the bitmap when asked. */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality; compressing before the optional recycle matters,
        // since a recycled bitmap can no longer be drawn from.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** shareType "1" sends the message to a chat, any other to the moments timeline. */
    public static void shareToWx(WXMediaMessage message, String shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = "1".equals(shareType) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getWxApi().sendReq(req);
    }
}
