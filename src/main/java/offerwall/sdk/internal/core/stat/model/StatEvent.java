package offerwall.sdk.internal.core.stat.model;

/** A statistics event: type 1 is a page view, its value the time. */
public class StatEvent {
    public long appId;
    public int type;
    public String value;
}
