/*
 * Supplies one constant id through a static method, so every caller gets the same string literal.
 */
package ad.device;

/**
 * Fixed values the report parameters carry.
 */
public final class DeviceParams {

    /** The app type id every report sends as apptypeid or typeid. */
    public static String appTypeId() {
        return "300006";
    }
}
