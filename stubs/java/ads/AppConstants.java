package ads;

/**
 * Stand-in for Mintegral's (renamed) constants: the key its html pages are wrapped under.
 */
public class AppConstants {

    public static final String htmlKey = "mtg_html";
}
