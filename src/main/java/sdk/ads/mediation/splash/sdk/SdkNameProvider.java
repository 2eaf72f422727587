package sdk.ads.mediation.splash.sdk;

/**
 * @Desc: 根据广告类型返回对应的sdk名称
 */
public class SdkNameProvider {

    /**
     * Codes 1, 2, 3, 4 and 6 have their own names. Every other code, including 5 and unknown ones,
     * gets the bottom fallback name.
     */
    public String getSdkName(int adsType) {
        if (adsType == 1) {
            return "xmdsp";
        } else if (adsType == 4) {
            return "unionapi";
        } else if (adsType == 2) {
            return "toutiaosdk";
        } else if (adsType == 3) {
            return "gdtsdk";
        } else if (adsType == 6) {
            return "kuaishousdk";
        } else {
            return "hdbottom";
        }
    }
}
