package g.r.a;

/**
 * Stand-in for the xinyi SDK's class that ad.mediation.SdkInitializer probes by name: while it is
 * there, the xinyi channel is on. Nothing else of it is called.
 */
public class a {
}
