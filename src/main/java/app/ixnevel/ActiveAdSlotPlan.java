/*
 * Plan type that AdSlotPlanParser builds from a stored config entry.
 */
package app.ixnevel;

public class ActiveAdSlotPlan extends AdSlotPlan {

}
