/*
 * Keeps one TranslateEntity as Gson JSON under the "translate" preference in LocalData, through a
 * single shared instance. load returns null until save has run.
 */
package offerwall.sdk.internal.core.util.task;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import net.youmi.overseas.android.mvp.model.TranslateEntity;

import offerwall.sdk.internal.core.data.local.LocalData;

/** Keeps the last translation on the device, for the screens that open before or without one. */
public final class TranslateCache {
    public static final TranslateCache instance = new TranslateCache();

    /**
     * Each runnable is handed straight to RxJava's io scheduler rather than run on the caller's
     * thread.
     */
    public final Executor executor = runnable -> Schedulers.io().scheduleDirect(runnable);

    public void save(TranslateEntity translate) {
        LocalData.prefs().edit().putString("translate", new Gson().toJson(translate)).apply();
    }

    public TranslateEntity load() {
        String json = LocalData.prefs().getString("translate", null);
        return json == null ? null : new Gson().fromJson(json, TranslateEntity.class);
    }
}
