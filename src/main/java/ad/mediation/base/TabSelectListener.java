/*
 * index is the tapped tab's position as TabAdapter reports it.
 */
package ad.mediation.base;

/**
 * Told by TabAdapter which tab index was tapped.
 */
public interface TabSelectListener {
    void onTabSelected(int index);
}
