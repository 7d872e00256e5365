/*
 * Handles the task-list request as an RxJava callback pair: mode 0 receives the ApiResponse and
 * any other mode receives the Throwable. A non-empty list goes to the view on code 0, and a
 * non-zero code is reported and passed to the view with its message. A network failure is logged,
 * reported and shown as the net-error dialog.
 */
package app.network;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import net.youmi.overseas.android.mvp.model.TaskListEntity;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.mvp.presenter.OfferListPresenter;
import offerwall.sdk.internal.core.mvp.contract.IOfferListView;

public final class TaskListConsumer implements Consumer {


    public final int mode;
    public final OfferListPresenter presenter;
    public final HashMap params;

    public TaskListConsumer(OfferListPresenter presenter, HashMap params, int mode) {
        this.mode = mode;

        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();
                if (response.getCode() == 0) {
                    // Code 0 with null data or an empty list calls neither showTaskListSuccess nor
                    // showTaskListError.
                    if (response.getData() != null && !((TaskListEntity) response.getData()).getTaskEntityList().isEmpty()
                            && presenter.hasView()) {
                        ((IOfferListView) presenter.view).showTaskListSuccess(((TaskListEntity) response.getData()).getTaskEntityList());
                    }
                } else {
                    presenter.reportError("/v1/ads", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    if (presenter.hasView()) {
                        ((IOfferListView) presenter.view).showTaskListError(response.getCode(), response.getMessage());
                    }
                }

                return;
            default:
                Throwable throwable = (Throwable) o;
                presenter.getClass();

                // The error is logged under the fixed tag before the report, and the stack trace
                // is printed after it.
                Log.e("RewardWallSdk", "[RxJava Error:] " + throwable.getMessage());
                presenter.reportError("/v1/ads", new Gson().toJson(params), throwable.getMessage());
                throwable.printStackTrace();
                if (presenter.hasView()) {
                    ((IOfferListView) presenter.view).showNetErrDialog();
                    return;
                }
                return;
        }
    }

}
