/*
 * Reads the host app's label, package name and version once, when the class loads, from
 * SdkInitializer.appContext. It also keeps a list of which candidate packages are installed. All
 * values are static and shared, and filterInstalled replaces the whole list on each call.
 */
package ad.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;

public final class AppInfo {
    public static String appName = "";
    public static String packageName = "";
    public static String versionName = "";
    public static JSONArray installedPackages = new JSONArray();

    static {
        // SdkInitializer.appContext must be set before this class is first touched. Only
        // NameNotFoundException is caught, so packageName can end up set while appName and
        // versionName stay empty.
        Context context = SdkInitializer.appContext;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
            versionName = packageInfo.versionName != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void filterInstalled(JSONArray packages) {
        boolean found;
        JSONArray installed = new JSONArray();
        int length = packages.length();
        // A package counts as installed when getPackageInfo returns without throwing. For ["a.b",
        // "x.y"] with only a.b present, the result is ["a.b"].
        for (int i = 0; i < length; i++) {
            String candidate = packages.optString(i);
            try {
                found = SdkInitializer.appContext.getPackageManager().getPackageInfo(candidate, 0) != null;
            } catch (Exception e) {
                found = false;
            }
            if (found) {
                installed.put(candidate);
            }
        }
        // The new array is assigned only once it is fully built, and it replaces the previous list
        // rather than adding to it.
        installedPackages = installed;
    }
}
