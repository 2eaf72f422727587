/*
 * Static holder for the last battery reading. Until BatteryReceiver writes it, level, scale and
 * voltage of -1 and a temperature of -273 mark values that have not been reported.
 */
package ad.cache;

public final class BatteryState
{

    public static int health = android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN;
    public static int voltage = -1;
    public static boolean present = false;
    public static int plugged = 0;
    public static int temperature = -273;
    public static int level = -1;
    public static int scale = -1;
    public static String technology = "";
    public static int status = android.os.BatteryManager.BATTERY_STATUS_UNKNOWN;
    public static boolean batteryLow = false;

    public BatteryState()
    {
    }
}
