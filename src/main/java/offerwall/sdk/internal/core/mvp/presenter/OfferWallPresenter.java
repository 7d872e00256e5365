package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import app.network.ApiResponseConsumer;

import offerwall.sdk.internal.core.SdkConfig;
import offerwall.sdk.internal.core.base.BasePresenter;
import offerwall.sdk.internal.core.http.ApiHelper;
import offerwall.sdk.internal.core.mvp.contract.IOfferWallPresenter;
import offerwall.sdk.internal.core.mvp.contract.IOfferWallView;

/**
 * Each request replaces this.subscription, so only the most recently started request is referenced
 * here.
 */
public class OfferWallPresenter extends BasePresenter<IOfferWallView> implements IOfferWallPresenter {
    public final void loadDefaultOffers() {
        // No extra fields are sent, and signParams is given null rather than an empty map.
        HashMap param = ApiHelper.signParams(null);
        this.subscription = ApiHelper.getApiService().getDefaultOffers(param).d(Schedulers.c).a(AndroidSchedulers.mainThread())
                .b(new ApiResponseConsumer(this, param, 16), new ApiResponseConsumer(this, param, 17));
    }

    public final void requestConfig() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Unlike the other requests, this map is not passed through signParams. SdkConfig's appId
        // must already be set, or "aid" is sent as null.
        params.put("aid", SdkConfig.getInstance().appId);
        this.subscription = ApiHelper.getApiService().getAppConfig(params).d(Schedulers.c).a(AndroidSchedulers.mainThread())
                .b(new ApiResponseConsumer(this, params, 6), new ApiResponseConsumer(this, params, 7));
    }

    public final void loadSdkConfig() {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("sdk", "1");
        HashMap params = ApiHelper.signParams(paramsMap);
        this.subscription = ApiHelper.getApiService().getSdkConfig(params).d(Schedulers.c).a(AndroidSchedulers.mainThread())
                .b(new ApiResponseConsumer(this, params, 4), new ApiResponseConsumer(this, params, 5));
    }

    public final void uploadInstalledPackages() {
        HashMap paramsMap = new HashMap<>();
        ArrayList packages = ApiHelper.getInstalledPackages(YoumiOffersWallSdk.getApp());
        StringBuilder sb = new StringBuilder();
        // Joins the names with commas and no trailing comma: ["a","b"] gives "a,b", and an empty
        // list gives "". size + -1 is the last index.
        int size = packages.size();
        for (int i = 0; i < size; i++) {
            sb.append(i != size + -1 ? (String) packages.get(i) + "," : (String) packages.get(i));
        }
        paramsMap.put("xpkgs", sb.toString());
        // "up" carries this app's own package name alongside the installed list.
        paramsMap.put("up", YoumiOffersWallSdk.getApp().getPackageName());
        HashMap params = ApiHelper.signParams(paramsMap);
        this.subscription = ApiHelper.getApiService().uploadPackages(params).d(Schedulers.c).a(AndroidSchedulers.mainThread())
                .b(new ApiResponseConsumer(this, params, 10), new ApiResponseConsumer(this, params, 11));
    }

    /**
     * Uses the same getTaskRecords endpoint as TaskRecordPresenter, pinned to page 1 and status 1,
     * but with this presenter's consumers.
     */
    public final void loadFirstOffersPage() {
        showLoading();
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("page", "1");
        paramsMap.put("page_size", String.valueOf(20));
        paramsMap.put("os", "2");
        paramsMap.put("status", String.valueOf(1));
        HashMap params = ApiHelper.signParams(paramsMap);
        this.subscription = ApiHelper.getApiService().getTaskRecords(params).d(Schedulers.c).a(AndroidSchedulers.mainThread())
                .b(new ApiResponseConsumer(this, params, 12), new ApiResponseConsumer(this, params, 13));
    }

    @Override
    public final void clear() {
        super.clear();
    }
}
