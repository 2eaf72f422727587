/*
 * Holds one event code string, fixed at construction.
 */
package ad.report;

/**
 * The event code an ad's tracking report carries (BaseAd subclasses pass "35" for an exposure and
 * "26" for a tap).
 */
public class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
