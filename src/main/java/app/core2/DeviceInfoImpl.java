/*
 * Supplies device, app, network and location attributes to the ad core through the Config
 * interface. Most getters read a value from a shared holder (VtaTracker, LocationHelper,
 * DeviceUtil, AppUtils) and pass it through ForwardingConfig.instance.getStringValue before
 * returning it. The unique id, MAC address, subscriber id, Android id, user agent, install time
 * and root status are cached in static fields and reused once non-empty, so every instance in the
 * process shares them. The Android id, user agent and install time are also persisted through
 * AdEventTracker, so later processes reuse the stored values. getUniqueId depends on getImei and
 * getAndroidId, and flush re-reads the location that the coordinate and location-time getters
 * report.
 */
package app.core2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ads.core.Config;
import ads.core.ForwardingConfig;
import ads.core.SdkConfig;
import ad.device.AdEventTracker;
import ad.device.Coordinate;
import ad.device.DeviceUtil;
import ads.vta.LocationHelper;
import ads.vta.VtaTracker;
import ad.util.TextBuilder;
import util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.TimeZone;

public class DeviceInfoImpl implements Config {

    public Context context;
    /**
     * Process-wide cache for getUniqueId, shared by every instance and recomputed while null or
     * empty.
     */
    public static String uniqueId;

    public DeviceInfoImpl(Context context) {
        // The application context is kept rather than the one passed in, so this long-lived object
        // does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public String getQid() {
        return ForwardingConfig.instance.getStringValue(VtaTracker.Holder.INSTANCE.qid);
    }

    public String getOsName() {
        return "Android";
    }

    public String getOsRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getOsTypeCode() {
        return "1";
    }

    /**
     * Prefixes a dot and then turns every dot into a zero, so version 1.2.3 becomes .1.2.3 and
     * then 010203, with each component preceded by a zero.
     */
    public String getVersionDigits() {
        return ("." + AppUtils.getAppVersion(context)).replace(".", "0");
    }

    public String getPosition() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.position);
    }

    /**
     * Builds an identifier by hashing the current time together with the IMEI and Android id, then
     * keeps 16 hex characters from the middle of the digest.
     */
    public String getUniqueId() {
        if (TextUtils.isEmpty(uniqueId)) {
            // Because the current time is part of the input, a fresh computation gives a different
            // id each time, and only the static cache keeps it stable within a process.
            String device = System.currentTimeMillis() + getImei() + getAndroidId();
            String result = null;
            try {
                // create md5 digest
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");

                byte[] src = device.getBytes();

                // do digest
                byte[] encryption = messageDigest.digest(src);

                // format to base 16
                StringBuffer hexValue = new StringBuffer();
                // Each byte is masked to 0..255 and written as two lowercase hex digits, with a
                // leading 0 when it is below 16 (0x0a becomes 0a), so a 16-byte MD5 digest yields
                // exactly 32 characters.
                for (int i = 0; i < encryption.length; i++) {
                    int val = encryption[i] & 0xff;
                    if (val < 16) {
                        hexValue.append(0);
                    }
                    hexValue.append(Integer.toHexString(val));
                }

                result = hexValue.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (result != null) {
                    // Keeps characters 8 to 23 of the 32-character hex string, the middle 16. If
                    // hashing failed, result stays null, uniqueId is set to null and the next call
                    // tries again.
                    result = result.substring(8, 24);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            uniqueId = result;
        }
        return uniqueId;
    }

    /**
     * Returns the Wi-Fi MAC address, cached in DeviceUtil.macAddress for all instances.
     */
    public String getMacAddress() {
        SdkConfig config = ForwardingConfig.instance;
        if (TextUtils.isEmpty(DeviceUtil.macAddress)) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo;
                if (wifiManager != null) {
                    connectionInfo = wifiManager.getConnectionInfo();
                } else {
                    connectionInfo = null;
                }
                // The address is read only when the WifiManager reports connection info; otherwise
                // the fallback below applies.
                if (connectionInfo != null) {
                    // From API 23 the value is read from the wlan0 network interface; below that,
                    // WifiInfo.getMacAddress is used directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // read the hardware address of the wlan0 interface
                        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                                String mac;
                                if (hardwareAddress == null) {
                                    // A missing hardware address is stored as the literal text
                                    // null, not as a Java null.
                                    mac = "null";
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < hardwareAddress.length; i++) {
                                        // Each byte becomes two uppercase hex digits followed by a
                                        // colon, and Formatter treats a negative byte as unsigned.
                                        // Bytes 0x1A and 0xFF give 1A:FF:, and the trailing colon
                                        // is removed next.
                                        builder.append(String.format("%02X:", hardwareAddress[i]));
                                    }
                                    if (builder.length() > 0) {
                                        builder.deleteCharAt(builder.length() - 1);
                                    }
                                    mac = builder.toString();
                                }
                                DeviceUtil.macAddress = mac;
                                // Stops at the first interface named wlan0, matched without regard
                                // to case.
                                break;
                            }
                        }
                    } else {
                        DeviceUtil.macAddress = connectionInfo.getMacAddress();
                    }
                }
            } catch (Exception e) {
            }
            // Exceptions above are swallowed. Any value the config counts as empty is replaced
            // with a fixed fallback address, which then stays cached.
            if (ForwardingConfig.instance.isEmptyValue(DeviceUtil.macAddress)) {
                DeviceUtil.macAddress = "02:00:00:00:00:00";
            }
        }
        return config.getStringValue(DeviceUtil.macAddress);
    }

    public String getPackageName() {
        SdkConfig config = ForwardingConfig.instance;
        // The package name comes from the config's own context, not from the context field held
        // here.
        return config.getStringValue(config.getContext().getPackageName());
    }

    public String getCity() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.city);
    }

    public String getManufacturer() {
        return ForwardingConfig.instance.getStringValue(VtaTracker.Holder.INSTANCE.plat);
    }

    public String getCountry() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.country);
    }

    public String getProvinceName() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.provinceName);
    }

    public String getHistoryPidc() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.historyPidc);
    }

    public String getImei() {
        return ForwardingConfig.instance.getStringValue(DeviceUtil.getImei(context));
    }

    public String getHistoryCidc() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.historyCidc);
    }

    public String getBaseStation() {
        return ForwardingConfig.instance.getStringValue(DeviceUtil.getCellLocation(context));
    }

    public String getSubscriberId() {
        SdkConfig config = ForwardingConfig.instance;
        if (TextUtils.isEmpty(DeviceUtil.subscriberId)) {
            try {
                // A failure here is swallowed, for example a missing service or denied access. The
                // cache stays empty, so the next call tries again.
                DeviceUtil.subscriberId = ((TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (Exception e) {
            }
        }
        return config.getStringValue(DeviceUtil.subscriberId);
    }

    public String getCountryName() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.countryName);
    }

    public String getProvince() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.province);
    }

    public String getBrand() {
        return android.os.Build.BRAND;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getAppVersion() {
        return ForwardingConfig.instance.getStringValue(AppUtils.getAppVersion(context));
    }

    public String getPositionName() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.positionName);
    }

    public String getCityName() {
        return ForwardingConfig.instance.getStringValue(LocationHelper.Holder.INSTANCE.cityName);
    }

    public String getAndroidId() {
        SdkConfig config = ForwardingConfig.instance;
        if (TextUtils.isEmpty(DeviceUtil.androidId)) {
            // The value persisted under xm_androidId is tried first, so the id survives process
            // restarts.
            String saved = AdEventTracker.getValue(context, "xm_androidId");
            DeviceUtil.androidId = saved;
            // fall back to the system value when nothing usable was stored
            if (ForwardingConfig.instance.isEmptyValue(saved) || DeviceUtil.invalidAndroidIds.contains(saved)) {
                try {
                    // The system value is written back to storage. It replaces a stored value that
                    // was empty or listed in DeviceUtil.invalidAndroidIds.
                    DeviceUtil.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    AdEventTracker.putValue(context, "xm_androidId", DeviceUtil.androidId);
                } catch (Exception e) {
                }
            }
        }
        return config.getStringValue(DeviceUtil.androidId);
    }

    public String getUserAgent() {
        SdkConfig config = ForwardingConfig.instance;
        if (TextUtils.isEmpty(DeviceUtil.userAgent)) {
            DeviceUtil.userAgent = AdEventTracker.getValue(context, "xm_userAgent");
            if (ForwardingConfig.instance.isEmptyValue(DeviceUtil.userAgent)) {
                try {
                    // Reads the http.agent system property. If this throws, the cache holds the
                    // literal text null and nothing is persisted, because putValue comes after the
                    // read in the same try.
                    DeviceUtil.userAgent = System.getProperty("http.agent");
                    AdEventTracker.putValue(context, "xm_userAgent", DeviceUtil.userAgent);
                } catch (Exception e) {
                    DeviceUtil.userAgent = "null";
                }
            }
        }
        return config.getStringValue(DeviceUtil.userAgent);
    }

    /**
     * Applies three checks in order and stops at the first hit. It checks whether the build tags
     * contain test-keys, then whether any of a fixed list of su paths exists, then whether which
     * su prints a line.
     */
    public boolean isRooted() {
        boolean rooted;
        // the result is computed once and cached
        if (DeviceUtil.rootChecked) {
            rooted = DeviceUtil.rooted;
        } else {
            String tags = Build.TAGS;
            if (tags != null && tags.contains("test-keys")) {
                rooted = true;
            } else {
                String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
                boolean found = false;
                for (String path : paths) {
                    if (TextBuilder.exists(path)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    rooted = true;
                } else {
                    // ask the shell whether an su binary can be found
                    Process process = null;
                    String line = null;
                    try {
                        // Runs which through an absolute path. If the binary is missing or any
                        // other Throwable occurs, line stays null, which counts as not rooted.
                        process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                        // Only the first output line is read, and any line at all counts as su
                        // being found.
                        line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
                    } catch (Throwable e) {
                        if (process != null) {
                            process.destroy();
                        }
                        process = null;
                    }
                    // The child process is destroyed whichever path was taken, success or failure.
                    if (process != null) {
                        process.destroy();
                    }
                    rooted = line != null;
                }
            }
            // The result and the checked flag are shared through DeviceUtil, so later calls on any
            // instance skip all three checks.
            DeviceUtil.rooted = rooted;
            DeviceUtil.rootChecked = true;
        }
        return rooted;
    }

    public String getScreenSize() {
        // Joins width and height with an asterisk, for example 1080*1920.
        return DeviceUtil.getScreenWidth(context) + "*" + DeviceUtil.getScreenHeight(context);
    }

    public float getLongitude() {
        Coordinate coordinate = LocationHelper.getLocation(context);
        // When no location is available, longitude is reported as 0; latitude below does the same.
        return (coordinate == null) ? 0.0F : coordinate.longitude;
    }

    public float getLatitude() {
        Coordinate coordinate = LocationHelper.getLocation(context);
        return (coordinate == null) ? 0.0F : coordinate.latitude;
    }

    public String getNetworkType() {
        int type = AdEventTracker.getNetworkType(context);
        String network = "null";
        // Codes 1 to 5 and 100 map to labels, so code 4 gives 4g. Any other code, such as 0,
        // leaves the text null.
        switch (type) {
            case 100:
                network = "wifi";
                break;
            case 1:
                network = "unknown";
                break;
            case 2:
                network = "2g";
                break;
            case 3:
                network = "3g";
                break;
            case 4:
                network = "4g";
                break;
            case 5:
                network = "5g";
                break;
        }

        return ForwardingConfig.instance.getStringValue(network);
    }

    public String getInstallTime() {
        SdkConfig config = ForwardingConfig.instance;
        if (TextUtils.isEmpty(AppUtils.installTime)) {
            // Reads the persisted value first; a missing value or one of the wrong length triggers
            // recomputation.
            AppUtils.installTime = AdEventTracker.getValue(context, "xn_installTime");
            // stored value is expected in yyMMdd form
            if (TextUtils.isEmpty(AppUtils.installTime) || AppUtils.installTime.length() != 6) {
                long firstInstallTime;
                try {
                    String packageName = context.getPackageName();
                    // Takes the first install time from PackageManager. If that lookup throws, the
                    // current time is used instead and is persisted as the stored install date.
                    firstInstallTime = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
                } catch (Exception e) {
                    firstInstallTime = System.currentTimeMillis();
                }
                // Formats the time in the default time zone as a two-digit year, month and day,
                // always six characters, which matches the length check above.
                AppUtils.installTime = new SimpleDateFormat("yyMMdd").format(Long.valueOf(firstInstallTime));
                AdEventTracker.putValue(context, "xn_installTime", AppUtils.installTime);
            }
        }
        return config.getStringValue(AppUtils.installTime);
    }

    public long getLocationTime() {
        return LocationHelper.lastLocationTime;
    }

    public String getTimeZoneName() {
        // Uses the short display name of the default time zone, with daylight time ignored.
        return ForwardingConfig.instance.getStringValue(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
    }

    /**
     * Maps the SIM operator code to 1, 3 or 2 for the three listed groups and to 99 for any other
     * non-empty code. It returns 0 when the code is empty or reading it throws.
     */
    public int getOperatorCode() {
        try {
            TelephonyManager teleManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            String text = teleManager.getSimOperator();
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            // China Mobile
            if (text.equals("46000") || text.equals("46002") || text.equals("46004")
                    || text.equals("46007")) {
                return 1;
            }
            // China Unicom
            if (text.equals("46001") || text.equals("46006") || text.equals("46009")) {
                return 3;
            }
            // China Telecom
            if (text.equals("46003") || text.equals("46005") || text.equals("46011")) {
                return 2;
            }
            return 99;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Reads the device's position again, so lastLocationTime is current. */
    @Override
    public void flush() {
        LocationHelper.getLocation(context);
    }
}
