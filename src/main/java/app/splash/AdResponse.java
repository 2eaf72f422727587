/*
 * Result of parsing an ad reply: ads, status code, message and callbackParams.
 */
package app.splash;

import app.core.DownloadAd;

import java.util.List;

public class AdResponse {
    public String callbackParams;
    public List<DownloadAd> ads;
    public int code;
    public String message;
}
