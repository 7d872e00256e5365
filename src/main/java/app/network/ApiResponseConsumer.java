/*
 * Handles the results of the offer-wall presenter's network calls as RxJava callbacks, where mode
 * picks both the endpoint path and whether the value is a response or an error. Even modes 0–16
 * cast the value to ApiResponse and treat code 0 as success, while odd modes and the default cast
 * it to Throwable. Both callbacks of a request share the constructor's params map, which is
 * serialised with Gson into every error report for that path. Register success (mode 2) starts the
 * config request with modes 8 and 9, and config success (mode 8) starts the translate request with
 * modes 14 and 15, each stored in presenter.disposable.
 */
package app.network;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.mvp.model.ConfigEntity;
import net.youmi.overseas.android.mvp.model.LocalStepEntity;
import net.youmi.overseas.android.mvp.model.SdkRegisterEntity;
import net.youmi.overseas.android.mvp.model.TaskListEntity;
import net.youmi.overseas.android.mvp.model.TaskRecordListEntity;
import net.youmi.overseas.android.mvp.model.TranslateEntity;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.data.local.LocalData;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.mvp.presenter.OfferWallPresenter;
import offerwall.sdk.internal.core.mvp.view.OffersWallView;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offers.sdk.core.lib.util.task.TaskExecutor;
import offerwall.sdk.internal.core.util.task.TranslateCache;

/**
 * One instance fills one callback slot, and a request subscribes a pair built with the same params
 * map: an even mode for success and the next odd mode for the error.
 */
public final class ApiResponseConsumer implements Consumer {


    /**
     * Selects the branch in accept; values 0–16 have their own case, and any other value takes the
     * default popup-ads error branch.
     */
    public final int mode;
    public final OfferWallPresenter presenter;
    public final HashMap params;

    public ApiResponseConsumer(OfferWallPresenter presenter, HashMap params, int mode) {
        this.mode = mode;

        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                ApiResponse response = (ApiResponse) o;
                // Dereferences presenter, so a null presenter fails here with NullPointerException
                // before any other work.
                presenter.getClass();
                // Only a non-zero code is acted on: it is reported under the no-reminder path with
                // code and message combined by BasePresenter.formatError, and code 0 is ignored.
                if (response.getCode() != 0) {
                    presenter.reportError("/v1/popup_ads/no_reminder", new Gson().toJson(params),
                            BasePresenter.formatError(response.getCode(), response.getMessage()));
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();

                // Network failures report the throwable's message, which may be null, instead of a
                // formatted code.
                presenter.reportError("/v1/popup_ads/no_reminder", new Gson().toJson(params), throwable.getMessage());
                return;
            }
            case 2: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();

                // On code 0 the registration data is copied into the AppConfig singleton first,
                // then persisted and reloaded, and only then are the follow-up requests started.
                if (response.getCode() == 0) {
                    // Any Throwable from here to the last request call is only printed: a failure
                    // such as one in decodeSignKey skips every later step, is not reported, and
                    // the view gets no error.
                    try {
                        SdkRegisterEntity data = (SdkRegisterEntity) response.getData();
                        AppConfig.getInstance().appId = data.getAppId();
                        // The sign key is stored as returned by OfferWallUtils.decodeSignKey, not
                        // as received.
                        AppConfig.getInstance().signKey = OfferWallUtils.decodeSignKey(data.getSignKey());
                        AppConfig.getInstance().token = data.getToken();
                        // A user id of 0 leaves both userId and newUser as they were; otherwise
                        // newUser is true only when getIsNewUser returns 1.
                        if (data.getUserId() != 0L) {
                            AppConfig.getInstance().userId = String.valueOf(data.getUserId());
                            AppConfig.getInstance().newUser = data.getIsNewUser() == 1;
                        }
                        OfferWallUtils.persistSession(YoumiOffersWallSdk.getApp());
                        LocalData.reload();
                        TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
                        // PostRegisterTask is an inner class, so it has to be created through a
                        // TaskExecutor instance.
                        TaskExecutor.PostRegisterTask task = taskExecutor.new PostRegisterTask();
                        // The task is handed to the executor rather than run inline, so this
                        // method does not wait for it before the calls below.
                        taskExecutor.executor.execute(task);
                        presenter.requestLocaleSetup();
                        HashMap configParams = OfferWallUtils.buildParams(null);
                        // Config is fetched on the io scheduler and delivered on the Android main
                        // thread to modes 8 and 9, which share configParams so an error report
                        // carries the exact map sent; the new disposable replaces whatever
                        // presenter.disposable held.
                        presenter.disposable = OfferWallUtils.getApi().getConfig(configParams).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiResponseConsumer(presenter, configParams, 8),
                                        new ApiResponseConsumer(presenter, configParams, 9));
                        // These three presenter calls run right after the config subscription is
                        // set up, without waiting for its result.
                        presenter.loadSdkConfig();
                        presenter.uploadInstalledPackages();
                        presenter.requestPopupAds();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                else {
                    // When the server refuses registration, the error is reported under the
                    // register path, and an attached view gets the code and message through
                    // showLoadError.
                    presenter.reportError("/v1/sdk_register", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    if (presenter.hasView()) {
                        ((OffersWallView) presenter.view).showLoadError(response.getCode(), response.getMessage());
                    }
                }
                return;
            }
            // Error callback for the register request; it receives a Throwable, not an
            // ApiResponse.
            case 3: {
                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();
                presenter.reportError("/v1/sdk_register", new Gson().toJson(params), throwable.getMessage());
                // A network failure shows the generic net-error dialog instead of
                // showLoadError.
                if (presenter.hasView()) {
                    ((OffersWallView) presenter.view).showNetErrDialog();
                    return;
                }

                return;
            }
            case 4: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();
                // Like mode 0, only a non-zero code is acted on and success is ignored.
                if (response.getCode() != 0) {
                    presenter.reportError("/v1/yy", new Gson().toJson(params),
                            BasePresenter.formatError(response.getCode(), response.getMessage()));
                    return;
                }

                return;
            }
            case 5: {
                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();
                presenter.reportError("/v1/yy", new Gson().toJson(params), throwable.getMessage());
                // Unlike modes 9, 11, 13 and 15, a failure here also shows the net-error dialog
                // when a view is attached.
                if (presenter.hasView()) {
                    ((OffersWallView) presenter.view).showNetErrDialog();
                    return;
                }

                return;
            }
            case 6: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();
                // On code 0 the currency name and browser flag go into AppConfig whether or not a
                // view is attached; only the view updates need one.
                if (response.getCode() == 0) {
                    LocalStepEntity data = (LocalStepEntity) response.getData();
                    AppConfig.getInstance().coinUnit = data.getCurrencyName();
                    AppConfig.getInstance().getClass();
                    // openDirectly is true only when getOpenWithBrowser returns 1; any other
                    // value, for example 0 or 2, gives false.
                    AppConfig.getInstance().openDirectly = data.getOpenWithBrowser() == 1;
                    if (presenter.hasView()) {
                        OffersWallView view = (OffersWallView) presenter.view;
                        // The record-nav check runs before the service and agreement URLs are
                        // passed to the view.
                        view.verifyRecordNav();
                        ((OffersWallView) presenter.view).setServiceUrl(((LocalStepEntity) response.getData()).getCustomerServiceUrl());
                        ((OffersWallView) presenter.view).setAgreementUrl(((LocalStepEntity) response.getData()).getUserAgreementUrl());
                    }
                }
                else {
                    // A refused locale setup is reported with the formatted code and message, and
                    // the view gets only the code through showErrorCode.
                    presenter.reportError("/v1/locale_setup", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    if (presenter.hasView()) {
                        ((OffersWallView) presenter.view).showErrorCode(response.getCode());
                    }
                }
                return;
            }
            case 7: {
                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();

                presenter.reportError("/v1/locale_setup", new Gson().toJson(params), throwable.getMessage());

                if (presenter.hasView()) {
                    ((OffersWallView) presenter.view).showNetErrDialog();
                    return;
                }

                return;
            }
            case 8: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();
                if (response.getCode() == 0) {
                    // A successful config is applied only when a view is attached; with no view
                    // the flags stay unchanged and the translate request is never started.
                    if (presenter.hasView()) {
                        // Each boolean flag is true only when its field equals 1, while
                        // newUserGuideEnable takes getNewUserGuidePopup as returned.
                        AppConfig.getInstance().checkVpn = ((ConfigEntity) response.getData()).getIsCheckVpn() == 1;
                        AppConfig.getInstance().checkProxy = ((ConfigEntity) response.getData()).getIsCheckProxy() == 1;
                        AppConfig.getInstance().newUserGuideEnable = ((ConfigEntity) response.getData()).getNewUserGuidePopup();
                        AppConfig.getInstance().clientCallback = ((ConfigEntity) response.getData()).getClientCallback() == 1;
                        ((OffersWallView) presenter.view).applyConfig((ConfigEntity) response.getData());
                        HashMap translateParams = OfferWallUtils.buildParams(null);
                        // Translation is chained after config and delivered to modes 14 and 15
                        // with translateParams, and its disposable again replaces
                        // presenter.disposable.
                        presenter.disposable = OfferWallUtils.getApi().getTranslate(translateParams).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiResponseConsumer(presenter, translateParams, 14),
                                        new ApiResponseConsumer(presenter, translateParams, 15));
                    }
                } else {
                    // A refused config is reported, and no view method changes the display.
                    presenter.reportError("/v1/config", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    if (presenter.hasView()) {
                        ((OffersWallView) presenter.view).getClass();
                    }
                }
                return;
            }
            case 9: {
                Throwable throwable = (Throwable) o;
                presenter.getClass();


                throwable.printStackTrace();

                // Config failures are only reported; no dialog is shown.
                presenter.reportError("/v1/config", new Gson().toJson(params), throwable.getMessage());
                return;
            }
            case 10: {

                ApiResponse response = (ApiResponse) o;
                presenter.getClass();
                // Same pattern as mode 4: only non-zero codes are reported.
                if (response.getCode() != 0) {
                    presenter.reportError("/v1/p", new Gson().toJson(params),
                            BasePresenter.formatError(response.getCode(), response.getMessage()));
                    return;
                }

                return;
            }
            case 11: {

                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();
                presenter.reportError("/v1/p", new Gson().toJson(params), throwable.getMessage());
                return;
            }
            case 12: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();

                // Code 0 with null data passes null to updateRedPoint rather than an empty list.
                if (response.getCode() == 0) {
                    if (presenter.hasView()) {
                        ((OffersWallView) presenter.view).updateRedPoint(response.getData() == null ? null : ((TaskRecordListEntity) response.getData()).getTaskEntityList());
                    }
                } else {
                    // On a refused records request the red points are hidden after the report.
                    presenter.reportError("/v1/task_records", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    if (presenter.hasView()) {
                        ((OffersWallView) presenter.view).hideRedPoints();
                    }
                }
                return;
            }
            case 13: {

                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();

                presenter.reportError("/v1/task_records", new Gson().toJson(params), throwable.getMessage());
                return;
            }
            case 14: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();

                if (response.getCode() == 0) {
                    // Locale is updated only when data is present; with null data the earlier
                    // locale stays.
                    if (response.getData() != null) AppConfig.getInstance().locale = ((TranslateEntity) response.getData()).getLocale();
                    TranslateCache cache = TranslateCache.instance;
                    TranslateEntity data = (TranslateEntity) response.getData();
                    if (data != null) {
                        Runnable saveTask =
                                () -> cache.save(data);
                        // Saving the translation is handed to the cache's executor so this
                        // callback does not wait for it; the lambda captures data and cache as
                        // they are here.
                        cache.executor.execute(saveTask);
                    }
                    // applyTranslate is called even when data is null, so the view receives null
                    // in that case.
                    if (presenter.hasView()) ((OffersWallView) presenter.view).applyTranslate((TranslateEntity) response.getData());
                } else {
                    // On failure the view reloads tasks before the error is reported.
                    if (presenter.hasView()) ((OffersWallView) presenter.view).reloadTasks();
                    presenter.reportError("/v1/lang", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                }
                return;
            }
            case 15: {

                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();

                presenter.reportError("/v1/lang", new Gson().toJson(params), throwable.getMessage());
                return;
            }
            case 16: {
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();

                if (response.getCode() == 0) {
                    // Unfinished tasks are shown only with both non-null data and an attached
                    // view; otherwise a success does nothing.
                    if (response.getData() != null && presenter.hasView()) {
                        ((OffersWallView) presenter.view).showUnfinishedTasks((TaskListEntity) response.getData());
                    }
                } else {
                    // -6001 is not reported, but the view is still told
                    if (response.getCode() != -6001) {
                        presenter.reportError("/v1/popup_ads", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    }
                    if (presenter.hasView()) {
                        ((OffersWallView) presenter.view).hideLoading();
                    }
                }
                return;
            }
            // Any mode outside 0–16 lands here and is treated as the popup-ads error callback,
            // casting the value to Throwable.
            default: {

                Throwable throwable = (Throwable) o;
                presenter.getClass();

                throwable.printStackTrace();
                presenter.reportError("/v1/popup_ads", new Gson().toJson(params), throwable.getMessage());
                // A failed popup-ads request shows the net-error dialog, as the error cases of
                // modes 3, 5 and 7 do.
                if (presenter.hasView()) {
                    ((OffersWallView) presenter.view).showNetErrDialog();
                    return;
                }

                return;
            }
        }
    }
}
