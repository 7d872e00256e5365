/*
 * Requests one page of offers, sending the installed package list with fixed paging and platform
 * fields. The call runs on an IO thread, and its result is observed on the main thread. It is then
 * handed to TaskListConsumer with the sent params and mode 0 for items or 1 for errors.
 */
package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import app.network.TaskListConsumer;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offerwall.sdk.internal.core.http.report.StatReporter;
import offerwall.sdk.internal.core.mvp.contract.IOfferListPresenter;
import offerwall.sdk.internal.core.mvp.contract.IOfferListView;
import offerwall.sdk.internal.core.stat.model.StatEvent;

public class OfferListPresenter extends BasePresenter<IOfferListView> implements IOfferListPresenter {
    public Disposable disposable;
    /**
     * Read once, when the presenter is built, so apps installed afterwards are not in the list
     * this presenter sends.
     */
    public final ArrayList packageNames = OfferWallUtils.getInstalledPackages(YoumiOffersWallSdk.getApp());

    /**
     * Sends a type-1 stat event with time as its value under key. A non-numeric appId makes
     * parseLong throw, which is caught and printed, as is any reporter failure.
     */
    public static void reportPageShow(String key, String time) {
        try {
            StatEvent event = new StatEvent();
            event.appId = Long.parseLong(AppConfig.getInstance().appId);
            event.type = 1;
            event.value = time;
            StatReporter.getInstance().report(key, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadOffersPage(int page) {
        showLoading();
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        paramsMap.put("os", "2");
        paramsMap.put("vt", "53adac28425948f7b453cXVwZW5nY2hvbmc");
        StringBuilder sb = new StringBuilder();
        int size = this.packageNames.size();
        for (int i = 0; i < size; i++) {
            // Commas go between names only. For [a, b, c], indices 0 and 1 get one and index 2
            // (size - 1) does not, giving "a,b,c". An empty list gives "".
            sb.append(i != size + -1 ? (String) this.packageNames.get(i) + "," : (String) this.packageNames.get(i));
        }
        paramsMap.put("xpkgs", sb.toString());
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        // The first consumer receives each emitted response and the second receives errors. The
        // subscription field is overwritten here.
        this.subscription = OfferWallUtils.getApi().getOffers(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskListConsumer(this, params, 0), new TaskListConsumer(this, params, 1));
    }

    @Override
    public final void clear() {
        super.clear();
        // Runs after the base clearing.
        clearRequest();
    }

    /** The reward check in flight (disposable) is dropped. */
    public final void clearRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
