/*
 * Reads device identifiers, the serving GSM cell and the screen size on demand, and holds static
 * fields that other code fills as caches. The telephony readers catch every exception and return
 * null, so a missing permission or an unsupported radio never reaches the caller. The screen
 * readers go through the context's current display metrics, and they have no fallback. None of the
 * methods writes the static fields; they only return values.
 */
package ad.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Device values, and the caches DeviceInfoImpl keeps them in.
 */
public class DeviceUtil {
    public static String macAddress;
    public static String subscriberId;
    public static String androidId;
    public static String userAgent;
    public static boolean rooted;
    public static boolean rootChecked;
    /** Android ids that many devices share, so they identify none. */
    public static final Set<String> invalidAndroidIds = new HashSet<>(Arrays.asList("9774d56d682e549c", "0000000000000000"));

    /** The IMEI, or null when the app may not read it. */
    public static String getImei(Context context) {
        try {
            // A SecurityException from a missing phone-state permission lands in the catch and
            // becomes null, and getDeviceId itself may also return null.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The base station as "lac,cid", or null when it is unknown or may not be read. */
    public static String getCellLocation(Context context) {
        try {
            Object cell = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
            if (cell instanceof GsmCellLocation) {
                // Only a GSM location yields text. Any other cell type, or a null location, falls
                // through to the final null. For example, lac 4660 and cid 13330 give
                // "4660,13330", and unknown parts come out as -1.
                return ((GsmCellLocation) cell).getLac() + "," + ((GsmCellLocation) cell).getCid();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the width and height swap when the
        // device rotates.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
