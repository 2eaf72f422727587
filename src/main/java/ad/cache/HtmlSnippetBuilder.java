/*
 * Builds a full HTML document around an ad's localized markup.
 */
package ad.cache;

import com.bravalin.sdk.AdResponse;

/**
 * The page for an ad that comes as HTML: its markup, with the preloads it names pointing at their
 * cached files.
 */
public final class HtmlSnippetBuilder {
    public static String build(AdResponse response) {
        // The viewport meta sizes the page to the device width and the body margin is zeroed, so
        // the ad sits flush in its WebView.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0}</style></head><body>"
                + WebResourceCache.localizeContent(response) + "</body></html>";
    }
}
