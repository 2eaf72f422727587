/*
 * Builds an APK file path: a digest of the key plus ".apk", joined with "/" under the configured
 * APK directory.
 */
package app.ad.splash;

import ads.core.ForwardingConfig;

public class ApkPathBuilder {

    public String buildApkPath(String key) {
        String fileName = ForwardingConfig.instance.digest(key) + ".apk";
        return ForwardingConfig.instance.getApkDir() + "/" + fileName;
    }

}
