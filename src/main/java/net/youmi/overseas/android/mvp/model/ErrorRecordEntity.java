package net.youmi.overseas.android.mvp.model;

/** A failed request, reported to the server: user, app, path, its params as JSON and the error. */
public class ErrorRecordEntity {
    private final long uid;
    private final long aid;
    private final String path;
    private final String params;
    private final String error;

    public ErrorRecordEntity(long uid, long aid, String path, String params, String error) {
        this.uid = uid;
        this.aid = aid;
        this.path = path;
        this.params = params;
        this.error = error;
    }
}
