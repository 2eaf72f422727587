/*
 * Pushes a state string into a web view by loading a javascript: URL that calls
 * omidBridge.setNativeViewHierarchy. Nothing happens on pages where the bridge object is
 * undefined.
 */
package ad.measurement.core.engine.impl.tracking;

import android.webkit.WebView;

/**
 * Hands a session's exposure state (the JSON of its view tree) to the measurement script in the
 * ad's web view.
 */
public class OmidTracker {
    public static final OmidTracker instance = new OmidTracker();

    public void sendEvent(WebView view, String state) {
        // The state is spliced in as raw script text, so it must be valid JavaScript such as JSON
        // object text. WebView.loadUrl expects the UI thread.
        view.loadUrl("javascript: if(window.omidBridge!==undefined){omidBridge.setNativeViewHierarchy(" + state + ")}");
    }
}
