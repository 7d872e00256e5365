/*
 * Fetches one page of task records for a status and hands the result, on the main thread, to
 * TaskRecordListConsumer. Code 0 marks an emitted response and code 1 an error.
 */
package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.network.TaskRecordListConsumer;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offerwall.sdk.internal.core.mvp.contract.ITaskRecordPresenter;
import offerwall.sdk.internal.core.mvp.view.TaskRecordListView;

public class TaskRecordPresenter extends BasePresenter<TaskRecordListView> implements ITaskRecordPresenter {
    /**
     * No range check is applied. For example, page 2 with status 1 is sent as page="2" and
     * status="1".
     */
    public final void loadTaskRecords(int page, int status) {
        showLoading();
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        paramsMap.put("os", "2");
        paramsMap.put("status", String.valueOf(status));
        // Every field is put before buildParams runs, and its result is the map that gets sent.
        // Page size is fixed at 20 and os at "2".
        HashMap params = OfferWallUtils.buildParams(paramsMap);
        // Each call replaces whatever subscription the field held before.
        this.subscription = OfferWallUtils.getApi().getTaskRecords(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskRecordListConsumer(this, params, 0), new TaskRecordListConsumer(this, params, 1));
    }
}
