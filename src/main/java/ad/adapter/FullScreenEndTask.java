/*
 * Forwards the end of playback to the listener as onSkip with an empty string.
 */
package ad.adapter;

public class FullScreenEndTask implements Runnable {
  public final FullScreenAdListener owner;

  public FullScreenEndTask(FullScreenAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.listener.onSkip("");
  }
}
