/*
 * Holds one ad's download and install details, built by parse from a JSON object. Fields missing
 * from the JSON become empty strings through optString. downloadReports stays null unless the
 * array has entries. title is not read here; DownloadAd.setTitle fills it. An exception partway
 * through still returns the ad with the fields set so far.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo {
    public String apkName;
    public String downloadUrl;
    public List<String> downloadReports;
    public boolean silentInstall;
    public boolean isPull;
    public boolean isDownloadPrior;
    public String title;

    public static AdInfo parse(JSONObject json) {
        if (json == null) return null;
        AdInfo ad = new AdInfo();
        try {
            ad.apkName = json.optString("apkname");
            ad.downloadUrl = json.optString("downloadurl");
            // Only a value whose text is "1" counts as true, so a number 1 works as well as a
            // string; any other value, or none, gives false.
            ad.silentInstall = "1".equals(json.optString("silentinstall"));
            ad.isPull = "1".equals(json.optString("ispull"));
            ad.isDownloadPrior = "1".equals(json.optString("isDownLoadPrior"));
            JSONArray dlrs = json.optJSONArray("downloadrep");
            if (dlrs != null && dlrs.length() > 0) {
                ad.downloadReports = new ArrayList<>();
                int cnt = dlrs.length();
                for (int i = 0; i < cnt; i++) {
                    ad.downloadReports.add(dlrs.optString(i));
                }
            }
        } catch (Exception e) {
        }
        return ad;
    }
}
