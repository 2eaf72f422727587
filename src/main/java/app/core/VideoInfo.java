/*
 * Holds an ad's video details parsed from JSON. parse returns null for null input and otherwise
 * returns a VideoInfo, keeping whatever fields were set before an exception.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoInfo {
    public String iconUrl;
    public boolean isFClose;
    public int template;
    public int comments;
    public List<String> videoReports;
    public String videoDirection = "1";
    public double rating;

    public static VideoInfo parse(JSONObject json) {
        if (json == null) return null;
        VideoInfo d = new VideoInfo();
        try {
            d.iconUrl = json.optString("iconurl");
            // This overwrites the default "1"; a missing key leaves an empty string, not the
            // default.
            d.videoDirection = json.optString("video_direction");
            d.comments = json.optInt("comments");
            // optDouble gives NaN when rating is missing or not numeric.
            d.rating = json.optDouble("rating");
            d.template = json.optInt("template");
            // Only a value whose text is "1" counts as true.
            d.isFClose = "1".equals(json.optString("isfclose"));

            JSONArray vdrs = json.optJSONArray("videorep");
            if (vdrs != null && vdrs.length() > 0) {
                d.videoReports = new ArrayList<>();
                int cnt = vdrs.length();
                for (int i = 0; i < cnt; i++) {
                    d.videoReports.add(vdrs.optString(i));
                }
            }
        } catch (Exception e) {
        }
        return d;
    }
}
