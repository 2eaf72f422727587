package sdk.ads.mediation.splash.sdk;

import android.text.TextUtils;

import ads.core.ForwardingConfig;

/**
 * @Desc: 由摘要的前16位生成密钥
 */
public class KeyProvider {

    /**
     * Returns null for empty input or for a digest shorter than 16 characters. Otherwise it
     * returns the digest's first 16 characters.
     */
    public String getPlanKey(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ForwardingConfig.instance.getConfig().flush();
        // The fixed prefix is part of the digested text, so changing it changes every key
        // produced.
        String digestStr = ForwardingConfig.instance.digest("300006" + content);
        if (TextUtils.isEmpty(digestStr) || digestStr.length() < 16) {
            return null;
        }
        return digestStr.substring(0, 16);
    }

}
