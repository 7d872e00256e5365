/*
 * Reports a failed snap request: as an RxJava error callback it receives a Throwable, prints its
 * stack trace, and passes the owner's fragment the path, the constructor's params map serialised
 * by Gson, and the error message.
 */
package app.callbacks;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import offerwall.sdk.core.internal.base.ReportTimer;

public final class SnapErrorConsumer implements Consumer {


    public final int mode;
    public final HashMap params;
    public final ReportTimer owner;

    public SnapErrorConsumer(ReportTimer owner, HashMap params, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                // The map is serialised when the error arrives, so entries changed after
                // construction appear in the report.
                String json = new Gson().toJson(params);
                String msg = throwable.getMessage();
                owner.fragment.reportError("/v1/dev/snap", json, msg);
                break;
            }

            default: {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                String json = new Gson().toJson(params);
                String msg = throwable.getMessage();
                owner.fragment.reportError("/v1/dev/snap", json, msg);
                break;
            }

        }
    }
}
