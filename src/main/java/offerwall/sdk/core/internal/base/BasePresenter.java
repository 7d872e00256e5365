/*
 * Base presenter that holds one attached view and one RxJava subscription, and clear() releases
 * both. showLoading asks the view for its network-error dialog only when the SDK reports no
 * network. reportError builds an error record from the AppConfig user and app ids and sends it on
 * an IO thread, observing on the main thread. The disposable is kept in subscription so that
 * clear() can cancel the request.
 */
package offerwall.sdk.core.internal.base;

import android.text.TextUtils;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.mvp.model.ErrorRecordEntity;
import net.youmi.overseas.android.utils.NetworkTypeEnum;

import app.callbacks.LogErrorConsumer;

import offerwall.sdk.internal.core.util.OfferWallUtils;
import offers.sdk.core.lib.AppConfig;

public class BasePresenter<V extends BaseView> {
    /**
     * Typed as BaseView rather than V. clear() sets it to null, and hasView() guards the calls
     * made through it.
     */
    public BaseView view;

    /**
     * Holds the disposable of the last request that reportError started.
     */
    public Disposable subscription;

    /**
     * Example: formatError(404, "timeout") returns "errCode = 404", then the separator, then "msg
     * = timeout".
     */
    public static String formatError(int code, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("errCode = ");
        sb.append(code);
        sb.append("\uff0cmsg = ");
        sb.append(message);
        return sb.toString();
    }

    /**
     * The view is dropped even when no request is pending, and the subscription is nulled after
     * disposal, so a second call does nothing.
     */
    public void clear() {
        this.view = null;
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
            this.subscription = null;
        }
    }

    /**
     * Despite its name, this shows nothing while a network is present; the dialog only appears
     * when there is no network and a view is still attached.
     */
    public final void showLoading() {
        if (OfferWallUtils.getNetworkType(YoumiOffersWallSdk.getApp()) == NetworkTypeEnum.NO_NETWORK && hasView()) {
            this.view.showNetErrDialog();
        }
    }

    public final boolean hasView() {
        return this.view != null;
    }

    public final void reportError(String path, String params, String message) {
        try {
            long appId = 0;
            // An empty user id becomes 0. A non-numeric id throws NumberFormatException, which the
            // catch below swallows, so no report is sent.
            long userId = TextUtils.isEmpty(AppConfig.getInstance().userId) ? 0 : Long.parseLong(AppConfig.getInstance().userId);
            if (!TextUtils.isEmpty(AppConfig.getInstance().appId)) {
                appId = Long.parseLong(AppConfig.getInstance().appId);
            }
            ErrorRecordEntity errorRecordEntity = new ErrorRecordEntity(userId, appId, path, params, message);
            // The success result is ignored, and errors are handed to LogErrorConsumer(0).
            this.subscription = OfferWallUtils.getApi().reportError(errorRecordEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> { }, new LogErrorConsumer(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
