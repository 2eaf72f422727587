/*
 * Holds one ad slot of a plan. The constructor fixes the nonzero ad and slot types and the
 * priority. The ids, sdk name, counts and weights are public fields that the caller sets
 * afterward.
 */
package app.ixnevel;

public class PlanSlot {

    public int numbers;
    public int weights;
    public String appId;
    public String tagId;
    public String positionId;
    public String sdkName;
    /**
     * 设备描述
     */
    public String deviceId;
    public int priority;
    public int adsType;
    public int slotType;

    public PlanSlot(int adsType, int slotType, int priority) {
        // Zero is rejected for both types. The parser maps adtype only to nonzero values, so only
        // a zero slotType can reach this throw.
        if (0 == adsType || 0 == slotType) {
            throw new IllegalArgumentException("adsType or slotType cannot be 0.");
        }
        this.adsType = adsType;
        this.slotType = slotType;
        this.priority = priority;
    }
}
