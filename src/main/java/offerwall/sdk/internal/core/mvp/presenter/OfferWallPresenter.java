/*
 * Issues the offer-wall screen's requests: popup ads, locale setup, SDK config, the
 * installed-package upload, and the first page of task records. Each builds its params, runs the
 * call on an IO thread, observes on the main thread and passes both outcomes to
 * ApiResponseConsumer. The pairs are 16/17, 6/7, 4/5, 10/11 and 12/13, with the first code for
 * emitted responses and the second for errors. Each request writes the same subscription field, so
 * that field holds only the latest one.
 */
package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import app.network.ApiResponseConsumer;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offerwall.sdk.internal.core.mvp.contract.IOfferWallPresenter;
import offerwall.sdk.internal.core.mvp.view.OffersWallView;

public class OfferWallPresenter extends BasePresenter<OffersWallView> implements IOfferWallPresenter {
    public Disposable disposable;

    public final void requestPopupAds() {
        // No extra fields are sent, and buildParams is given null rather than an empty map.
        HashMap param = OfferWallUtils.buildParams(null);
        this.subscription = OfferWallUtils.getApi().getDefaultOffers(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseConsumer(this, param, 16), new ApiResponseConsumer(this, param, 17));
    }

    public final void requestLocaleSetup() {
        // Only requestLocaleSetup and loadTasks show the loading state; the other requests here
        // run without it.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Unlike the other requests, this map is not passed through buildParams. AppConfig's appId
        // must already be set, or "aid" is sent as null.
        params.put("aid", AppConfig.getInstance().appId);
        this.subscription = OfferWallUtils.getApi().getAppConfig(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseConsumer(this, params, 6), new ApiResponseConsumer(this, params, 7));
    }

    public final void loadSdkConfig() {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("sdk", "1");
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        this.subscription = OfferWallUtils.getApi().getSdkConfig(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseConsumer(this, params, 4), new ApiResponseConsumer(this, params, 5));
    }

    public final void uploadInstalledPackages() {
        HashMap paramsMap = new HashMap<>();
        // Unlike OfferListPresenter, the package list is read fresh on every call.
        ArrayList packages = OfferWallUtils.getInstalledPackages(YoumiOffersWallSdk.getApp());
        StringBuilder sb = new StringBuilder();
        int size = packages.size();
        for (int i = 0; i < size; i++) {
            // Joined with commas between names only, so [a, b] becomes "a,b" and an empty list
            // becomes "".
            sb.append(i != size + -1 ? (String) packages.get(i) + "," : (String) packages.get(i));
        }
        paramsMap.put("xpkgs", sb.toString());
        // The host app's own package name is sent separately from the installed list.
        paramsMap.put("up", YoumiOffersWallSdk.getApp().getPackageName());
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        this.subscription = OfferWallUtils.getApi().uploadPackages(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseConsumer(this, params, 10), new ApiResponseConsumer(this, params, 11));
    }

    public final void loadTasks() {
        showLoading();
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("page", "1");
        paramsMap.put("page_size", String.valueOf(20));
        paramsMap.put("os", "2");
        // Page 1 with status 1 asks for the first 20 records in that status.
        paramsMap.put("status", String.valueOf(1));
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        this.subscription = OfferWallUtils.getApi().getTaskRecords(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseConsumer(this, params, 12), new ApiResponseConsumer(this, params, 13));
    }

    @Override
    public final void clear() {
        // Only the base clearing runs here.
        super.clear();
    }
}
