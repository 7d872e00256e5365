/*
 * Handles the task-record list request as an RxJava callback pair: mode 0 receives the ApiResponse
 * and every other mode receives the Throwable. Non-zero codes are reported and shown through the
 * view's error method, while network failures are only reported.
 */
package app.network;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.overseas.android.mvp.model.TaskRecordListEntity;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.mvp.presenter.TaskRecordPresenter;
import offerwall.sdk.internal.core.mvp.view.TaskRecordListView;

public final class TaskRecordListConsumer implements Consumer {


    public final int mode;
    public final HashMap params;
    public final TaskRecordPresenter presenter;

    public TaskRecordListConsumer(TaskRecordPresenter presenter, HashMap params, int mode) {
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
                // A non-zero code is reported with the serialised params and an attached view gets
                // only the code; on code 0, null data passes a new empty ArrayList to
                // showTaskRecordListSuccess instead of null.
                if (response.getCode() != 0) {
                    presenter.reportError("/v1/task_records", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));

                    if (presenter.hasView()) {
                        ((TaskRecordListView) presenter.view).showTaskRecordListError(response.getCode());
                    }
                } else if (presenter.hasView()) {
                    ((TaskRecordListView) presenter.view).showTaskRecordListSuccess(response.getData() == null ? new ArrayList<>() : ((TaskRecordListEntity) response.getData()).getTaskEntityList());
                }
                break;

            default:
                // Network failures call no view method, unlike the refused-code branch.
                Throwable throwable = (Throwable) o;
                presenter.getClass();
                throwable.printStackTrace();
                presenter.reportError("/v1/task_records", new Gson().toJson(params), throwable.getMessage());
                break;

        }

    }
}
