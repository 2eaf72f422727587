package g.t.a;

/**
 * Stand-in for the youxizhuan (game hall) SDK's class that ad.mediation.SdkInitializer probes by
 * name: while it is there, the youxizhuan channel is on. Nothing else of it is called.
 */
public class a {
}
