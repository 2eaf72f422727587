/*
 * A single callback for when a user opens a constellation's details.
 */
package ad.mediation;

/**
 * Set by ConstellationLauncher; told when the user opens a constellation's details.
 */
public interface ConstellationCallback {
    void onOpenDetails();
}
