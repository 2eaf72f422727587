/*
 * Holds one placement's ad plan: an on/off flag, a request timeout, the config time the plan was
 * built from, and its weighted slots. selectSlots returns those slots in weighted random order,
 * drawing without replacement from a copy so the stored list is left unchanged.
 */
package app.ixnevel;

import ads.core.ForwardingConfig;

import java.util.ArrayList;
import java.util.List;

public class AdSlotPlan {

    public boolean enabled = true;
    /**
     * Milliseconds read from the entry's "ot" field, 0 when the parser cannot read it.
     */
    public long timeout;
    /**
     * 最后更新时间，用于判断广告计划是否准备发生了变化
     */
    public long loadTime;
    public final List<PlanSlot> slots = new ArrayList<PlanSlot>();

    /**
     * 按权重从上面的广告位中随机筛选出广告位
     */
    public final List<PlanSlot> selectSlots() {
        List<PlanSlot> temp = new ArrayList<PlanSlot>(slots);
        final int len = temp.size();
        List<PlanSlot> result = new ArrayList<PlanSlot>(len);
        int total, val;
        int amount;
        for (int n = 0; n < len; n++) {
            total = 0;
            for(PlanSlot element : temp) {
                total += element.weights;
            }

            if (total > 0) {
                // 通过随机数来确定选中的广告位，并从集合中移除
                val = ForwardingConfig.instance.getIntValue(total);
            } else {
                val = 0;
            }
            amount = 0;
            PlanSlot picked = null;
            for (PlanSlot element : temp) {
                amount += element.weights;
                // The first slot whose running weight sum passes val is taken: with weights 2 and
                // 3 and val 3, the sums are 2 then 5, so the second slot is picked and removed. A
                // zero-weight slot adds nothing to the sum, so it is never picked and is left out
                // of the result.
                if (val < amount) {
                    picked = element;
                    temp.remove(element);
                    break;
                }
            }

            if (picked != null) {
                result.add(picked);
            }
        }

        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getLoadTime() {
        return loadTime;
    }
}
