/*
 * Loads data for the task detail screen: ad-point info, one order step, and an order's full
 * detail. The order requests go to TaskDetailConsumer with codes 0/1 for detail and 2/3 for a
 * step, stored in the inherited subscription field. The ad-point request is kept in its own
 * disposable field, which clear disposes after the base clearing.
 */
package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.network.TaskDetailConsumer;


import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offerwall.sdk.internal.core.mvp.contract.ITaskDetailPresenter;
import offerwall.sdk.internal.core.mvp.view.TaskDetailView;

public class TaskDetailPresenter extends BasePresenter<TaskDetailView> implements ITaskDetailPresenter {
    public Disposable disposable;

    public final void loadAdInfo() {
        showLoading();
        HashMap params = OfferWallUtils.buildParams(null);
        // Stream errors reach the view as getAdPointException with the throwable's message. This
        // is separate from non-zero response codes, which the consumer handles.
        this.disposable = OfferWallUtils.getApi().getAdSuccess(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskDetailAdSuccessConsumer(this), error -> { if (hasView()) ((TaskDetailView) view).getAdPointException(((Throwable) error).getMessage()); });
    }

    public final void loadOrderStep(long taskId, long stepId) {
        showLoading();
        HashMap paramsMap = new HashMap<>();
        // With taskId 42 and stepId 3, the request carries oid="42" and step_id="3".
        paramsMap.put("oid", String.valueOf(taskId));
        paramsMap.put("step_id", String.valueOf(stepId));
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        this.subscription = OfferWallUtils.getApi().getOrderStep(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskDetailConsumer(this, params, 2), new TaskDetailConsumer(this, params, 3));
    }

    public final void loadOrderDetail(long taskId) {
        showLoading();
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("oid", String.valueOf(taskId));
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        this.subscription = OfferWallUtils.getApi().getOrderDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskDetailConsumer(this, params, 0), new TaskDetailConsumer(this, params, 1));
    }

    @Override
    public final void clear() {
        super.clear();
        // Nulling the field after dispose means a second clear finds nothing to dispose.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
            this.disposable = null;
        }
    }
}
