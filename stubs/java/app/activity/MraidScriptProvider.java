package app.activity;

/**
 * Stand-in for Mintegral's (renamed) MRAID script source: a minimal mraid object for the ad page.
 */
public class MraidScriptProvider {

    private static final MraidScriptProvider INSTANCE = new MraidScriptProvider();

    public static MraidScriptProvider getInstance() {
        return INSTANCE;
    }

    public String getScript() {
        return "window.mraid={ready:false,getState:function(){return this.ready?'default':'loading';},open:function(u){location.href=u;}};";
    }
}
