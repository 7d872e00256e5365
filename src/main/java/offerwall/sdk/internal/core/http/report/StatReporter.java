package offerwall.sdk.internal.core.http.report;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.callbacks.LogErrorConsumer;

import offerwall.sdk.internal.core.util.OfferWallUtils;

/** Sends statistics (page views, clicks, opened and installed offer apps) to the server, as JSON under a key. */
public final class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void report(String key, Object event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("kind", event.getClass().getSimpleName());
        params.put("event", new Gson().toJson(event));
        OfferWallUtils.getApi().reportStat(OfferWallUtils.buildParams(params)).subscribeOn(Schedulers.io()).subscribe(response -> { }, new LogErrorConsumer(0));
    }
}
