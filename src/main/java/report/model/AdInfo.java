/*
 * Plain public fields for one ad request and its result; ReportSender reads batch, appId, tagId,
 * platform and ecpmValue.
 */
package report.model;

public class AdInfo {

    public String did;

    public int pageNum;

    public int adCount;

    public String platform; //投放平台

    public String appId;

    public String tagId;

    public long requestTime;

    public String isRetreatAd;

    public String batch; // 批次号

    public int imageMode;

    public int styleType;

    public long startTime;

    public int adsType;

    public int adReturn;

    public String gameType;

    public String pid;

    public int errorCode;

    public int slotType;

    public String errorMessage;

    public String placeId;

    public String pageType;

    /**
     * An int level, separate from the text ecpmValue below.
     */
    public int ecpmLevel;

    public String ecpmValue; // ecpm值

}
