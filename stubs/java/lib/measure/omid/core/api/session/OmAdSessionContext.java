package lib.measure.omid.core.api.session;

import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for the (renamed) OM SDK session context: the partner, the ad's web view, the
 * verification resources and the reference data.
 */
public class OmAdSessionContext {

    public final OmPartner partner;
    public final WebView webView;
    public final List<OmResource> resources;
    public final String contentUrl;
    public final String customReferenceData;

    /**
     * This stub checks nothing; the OM SDK rejects a null partner or web view, and reference data
     * over 256 characters.
     */
    public OmAdSessionContext(OmPartner partner, WebView webView, List<OmResource> resources, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.resources = resources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }
}
