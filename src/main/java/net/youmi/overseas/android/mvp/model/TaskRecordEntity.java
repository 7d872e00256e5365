package net.youmi.overseas.android.mvp.model;

/** One of the user's task records: the offer and step, when, and its points. */
public class TaskRecordEntity {
    private long oid;
    private String name;
    private int step;
    private String stepTitle;
    private String time;
    private String floatPoints;

    public long getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public int getStep() {
        return step;
    }

    public String getStepTitle() {
        return stepTitle;
    }

    public String getTime() {
        return time;
    }

    public String getFloatPoints() {
        return floatPoints;
    }
}
