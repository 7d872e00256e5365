package g;

/**
 * Stand-in for the shrunk outside class that com.applovin.exoplayer2.b.C forwards mode 0 to (AppLovin's SDK is
 * not served): it records the delay it was handed.
 */
public class a_2 {
    public long delay;

    public static void h(a_2 target, long delay) {
        target.delay = delay;
    }
}
