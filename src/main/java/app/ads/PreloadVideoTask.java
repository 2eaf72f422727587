/*
 * Runnable that carries the two integer flags of a preloadVideo request to the Handler.
 */
package app.ads;

public class PreloadVideoTask implements Runnable {

    public final int noReward;
    public final int reward;

    public PreloadVideoTask(int noReward, int reward) {
        this.noReward = noReward;
        this.reward = reward;
    }

    @Override
    public void run() {
    }

}
