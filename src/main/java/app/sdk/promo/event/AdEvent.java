package app.sdk.promo.event;

/**
 * The type of DownloadAd.event; nothing sets or reads that field yet.
 */
public class AdEvent {
}
