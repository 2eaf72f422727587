package app.core.entity;

/**
 * Stand-in for Mintegral's (renamed) campaign cap record: the campaign's caps, how often it was
 * shown against each, and when the record started.
 */
public class CampaignRecord {

    public String id;
    public int fca;
    public int fcb;
    public int fcaCount;
    public int fcbCount;
    public long timestamp;
}
