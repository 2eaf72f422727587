package lib.ads.sdk.base.entity;

/**
 * Stand-in for Mintegral's (renamed) MRAID event report: what ErrorTracker.trackMraid sends.
 */
public class MraidEventReport {

    public String requestId;
    public String campaignId;
    public int eventType;
    public String duration;
    public String remark;
    public String unitId;
    public String reportType;
    public int status;

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
