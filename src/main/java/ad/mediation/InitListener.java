/*
 * Empty callback type passed by RewardAdInitializer to GameHallLauncher.launchGameHall.
 */
package ad.mediation;

public interface InitListener {
}
