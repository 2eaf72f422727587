package app.ad.splash;

import ads.core.ForwardingConfig;
import com.sdk.app.util.AppUtils;

public class ApkPathBuilder {

    /**
     * The same key always maps to the same file, <apkDir>/<md5 of key>.apk.
     */
    public String buildApkPath(String key) {
        String md5 = AppUtils.md5(key) + ".apk";
        return ForwardingConfig.instance.getApkDir() + "/" + md5;
    }

}
