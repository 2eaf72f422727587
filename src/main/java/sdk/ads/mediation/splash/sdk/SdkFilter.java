package sdk.ads.mediation.splash.sdk;

public class SdkFilter {

    /**
     * Rejects types 2, 3, 5 and 6. Every other code, including unknown ones, is allowed.
     */
    public boolean isSdkAllowed(int adsType) {
        if (adsType == 3) {
            return false;
        } else if (adsType == 2) {
            return false;
        } else if (adsType == 5) {
            return false;
        } else if (adsType == 6) {
            return false;
        }
        return true;
    }
}
