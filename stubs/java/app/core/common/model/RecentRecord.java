package app.core.common.model;

/**
 * Stand-in for Mintegral's (renamed) display record: a campaign and creative that were shown.
 */
public class RecentRecord {

    public final String campaignId;
    public final String creativeId;

    public RecentRecord(String campaignId, String creativeId) {
        this.campaignId = campaignId;
        this.creativeId = creativeId;
    }
}
