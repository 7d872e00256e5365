/*
 * An RxJava error consumer for the snap request. It prints the failure's stack trace, serializes
 * the request parameters to JSON with Gson, and passes the request path, that JSON and the error
 * message to the activity's request-error reporter.
 */
package activity;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import net.youmi.overseas.android.base.YoumiBaseActivity$SnapReporter;

public final class SnapErrorConsumer implements Consumer {
    public final int type;
    public final YoumiBaseActivity$SnapReporter reporter;
    /**
     * The map is stored by reference and serialized only when an error arrives, so any change made
     * to it before then shows up in the report.
     */
    public final HashMap params;

    public SnapErrorConsumer(YoumiBaseActivity$SnapReporter snapReporter, HashMap hashMap, int type) {
        this.type = type;
        this.reporter = snapReporter;
        this.params = hashMap;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        HashMap hashMap = this.params;
        YoumiBaseActivity$SnapReporter snapReporter = this.reporter;
        // The cast assumes the stream delivers only Throwables; a null getMessage is passed on
        // unchanged.
        Throwable error = (Throwable) obj;
        switch (type) {
            case 0: {
                error.printStackTrace();
                String json = new Gson().toJson(hashMap);
                String message = error.getMessage();
                snapReporter.activity.reportRequestError("/v1/dev/snap", json, message);
                return;
            }
            default: {
                error.printStackTrace();
                String json = new Gson().toJson(hashMap);
                String message = error.getMessage();
                snapReporter.activity.reportRequestError("/v1/dev/snap", json, message);
                return;
            }
        }
    }
}
