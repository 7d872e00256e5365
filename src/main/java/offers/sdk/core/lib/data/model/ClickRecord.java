package offers.sdk.core.lib.data.model;

/** A click on an offer, reported with StatReporter: where it came from (fromType) and its kind (clickType). */
public class ClickRecord {
    public long appId;
    public long oid;
    public int fromType;
    public int clickType;
    public String packageName;
    public String clickTime;
}
