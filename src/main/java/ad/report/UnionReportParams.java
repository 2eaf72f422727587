package ad.report;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ads.core.ForwardingConfig;

/**
 * Per-report parameters and the User-Agent header for a UnionReportTask. Every value passes
 * through getStringValue before it is stored.
 */
public class UnionReportParams {
    public Map<String, String> params = new HashMap();
    public String[] trackUrls;
    public String[] clientReportUrls;
    public Map<String, String> headers = new HashMap();

    public UnionReportParams(String[] trackUrls, String[] clientReportUrls, String useragent, String adv_id, String newstype, String from, String to, int idx, boolean isClientReport, int reqtype, int pgnum, String apiver, String isretreatad, String isdownload, String isfirst, String slotidval, String gametype, String appId, String tagId) {
        this.trackUrls = trackUrls;
        this.clientReportUrls = clientReportUrls;
        headers.put("User-Agent", ForwardingConfig.instance.getStringValue(useragent));
        addParam("adv_id", adv_id);
        addParam("newstype", newstype);
        addParam("from", from);
        addParam("to", to);
        addParam("idx", ForwardingConfig.instance.getStringValue(idx));
        // The literal "null" strings here are sent as text, not as missing values.
        addParam("refer", "null");
        // UnionReportTask sends the client report requests only when this stored value equals "1".
        addParam("isclientreport", ForwardingConfig.instance.getStringValue(isClientReport));
        // tab-separated list of the client report urls
        String reportUrl = "null";
        if (!(clientReportUrls == null || clientReportUrls.length == 0)) {
            // Arrays.toString gives "[u1, u2]". Swapping commas for tabs and dropping the brackets
            // gives "u1\t u2", keeping the space after each tab.
            reportUrl = Arrays.toString(clientReportUrls).replace(",", "\t");
            reportUrl = reportUrl.substring(1, reportUrl.length() - 1);
        }
        addParam("reporturl", reportUrl);
        addParam("reqtype", ForwardingConfig.instance.getStringValue(reqtype));
        addParam("pgnum", ForwardingConfig.instance.getStringValue(pgnum));
        addParam("apiver", apiver);
        // Any value other than exactly "1", including null, is reported as "0".
        addParam("isretreatad", "1".equals(isretreatad) ? "1" : "0");
        addParam("isdownload", isdownload);
        addParam("isfirst", isfirst);
        addParam("ishbicon", "null");
        addParam("slotidval", slotidval);
        addParam("frequency", "null");
        addParam("deepness", "null");
        addParam("reqtime", "null");
        addParam("timerunner", "null");
        addParam("isflagship", "0");
        addParam("gametype", gametype);
        addParam("userpath", "null");
        addParam("useragent", useragent);

        addParam("appid", appId);
        addParam("tagid", tagId);


    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    public void addParam(String key, String value) {
        params.put(key, ForwardingConfig.instance.getStringValue(value));
    }

    public String getReportType() {
        return "xm_union_report";
    }
}
