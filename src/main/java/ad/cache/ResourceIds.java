/*
 * Integer resource ids held as fixed constants; they must match the resource table of the app they
 * are built with.
 */
package ad.cache;

public final class ResourceIds {

    public static final int banner_size = 2131230798;
    public static final int native_11to4_size = 2131231475;
    public static final int native_16to9_size = 2131231476;
    public static final int native_1to1_size = 2131231477;
    public static final int native_2to1_size = 2131231478;
    public static final int native_3to2_size = 2131231479;
    public static final int native_4to3_size = 2131231480;
    public static final int native_size = 2131231481;
    public static final int action_back;
    public static final int action_close;
    public static final int action_forward;
    public static final int action_refresh;

    static {
        // Because they are assigned in a static block, these four are not compile-time constants,
        // so callers read them at run time instead of inlining the numbers.
        action_back = 2131230732;
        action_close = 2131230740;
        action_forward = 2131230744;
        action_refresh = 2131230751;
    }

}
