/*
 * Stands for a missing plan: it is always disabled and reports a load time of 0.
 */
package app.ixnevel;

public class EmptyAdSlotPlan extends AdSlotPlan {

    // 类加载时创建一个实例
    static {
        new EmptyAdSlotPlan();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public long getLoadTime() {
        return 0;
    }
}
