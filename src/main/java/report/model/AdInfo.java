package report.model;

/**
 * ReportSender reads batch, appId, tagId, platform and ecpmValue from this object for download
 * reports.
 */
public class AdInfo {

    public String adUrl;

    public int pageNum;

    public int index;

    public String platform; //投放平台

    public String appId;

    public String tagId;

    public long requestTime;

    public String adTitle;

    public String batch; // 批次号

    public int imageMode;

    public int styleType;

    public long startTime;

    public int adCount;

    public int adReturn;

    public String gameType;

    public String iconUrl;

    public int errorCode;

    public int priority;

    public String errorMessage;

    public String token;

    public String hostName;

    /**
     * ReportSender sends ecpmValue as the ecpmlevel param; this int field is not used there.
     */
    public int ecpmLevel;

    public String ecpmValue; // ecpm值

}
