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
    public BaseView view;

    public Disposable subscription;

    public static String formatError(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("errCode = ");
        sb.append(i);
        sb.append("\uff0cmsg = ");
        sb.append(str);
        return sb.toString();
    }

    public void clear() {
        this.view = null;
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
            this.subscription = null;
        }
    }

    public final void showLoading() {
        if (OfferWallUtils.getNetworkType(YoumiOffersWallSdk.getApp()) == NetworkTypeEnum.NO_NETWORK && hasView()) {
            this.view.showNetErrDialog();
        }
    }

    public final boolean hasView() {
        return this.view != null;
    }

    public final void reportError(String str, String str2, String str3) {
        try {
            long j = 0;
            long parseLong = TextUtils.isEmpty(AppConfig.getInstance().userId) ? 0 : Long.parseLong(AppConfig.getInstance().userId);
            if (!TextUtils.isEmpty(AppConfig.getInstance().appId)) {
                j = Long.parseLong(AppConfig.getInstance().appId);
            }
            ErrorRecordEntity errorRecordEntity = new ErrorRecordEntity(parseLong, j, str, str2, str3);
            this.subscription = OfferWallUtils.getApi().reportError(errorRecordEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> { }, new LogErrorConsumer(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
