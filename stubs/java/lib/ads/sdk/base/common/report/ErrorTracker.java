package lib.ads.sdk.base.common.report;

import android.content.Context;
import android.net.Uri;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.io.IOException;

import lib.ads.sdk.base.entity.MraidEventReport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for Mintegral's (renamed) error and event tracker: each report is posted as a form to
 * the ad service's report path, in the background; the answer is not read.
 */
public class ErrorTracker {

    public static final String REPORT_URL = "http://ads-api.example/report";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void track(String data, Context context, String unitId) {
        send("data", data, "unit_id", unitId);
    }

    public static void trackMraid(MraidEventReport report, Context context, String url) {
        send("key", "mraid", "request_id", report.requestId, "cid", report.campaignId, "unit_id", report.unitId,
                "event", String.valueOf(report.eventType), "duration", report.duration, "remark", report.remark,
                "type", report.reportType, "status", String.valueOf(report.status), "url", url);
    }

    public static void reportResourceError(CampaignEx campaign, String message, String unitId, String type) {
        send("key", "resource", "cid", campaign.getId(), "unit_id", unitId, "type", type, "msg", message);
    }

    /** Posts the names and values, in pairs, as one form. */
    public static void send(String... pairs) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(Uri.encode(pairs[i + 1]));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form.toString());
        CLIENT.newCall(new Request.Builder().url(REPORT_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
