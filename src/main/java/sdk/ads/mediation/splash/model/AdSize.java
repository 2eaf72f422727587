package sdk.ads.mediation.splash.model;

public class AdSize {

    public AdSize(int width, int height) {

    }
}
