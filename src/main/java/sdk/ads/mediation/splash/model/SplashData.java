package sdk.ads.mediation.splash.model;

public interface SplashData {
}
