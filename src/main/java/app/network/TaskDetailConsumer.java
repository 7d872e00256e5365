/*
 * Handles the two task-detail requests as RxJava callbacks: modes 0 and 1 are the success and
 * error callbacks for loading the detail, and mode 2 and every other mode are those for starting a
 * step. Success modes cast the value to ApiResponse and treat code 0 as success, while error modes
 * cast it to Throwable. Every failure is reported with the constructor's params serialised by
 * Gson, and view calls happen only while the presenter has a view.
 */
package app.network;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.mvp.presenter.TaskDetailPresenter;
import offerwall.sdk.internal.core.mvp.view.TaskDetailView;

public final class TaskDetailConsumer implements Consumer {


    /**
     * Selects the branch; any value other than 0, 1 or 2 runs the step-start error branch.
     */
    public final int mode;
    public final HashMap params;
    public final TaskDetailPresenter presenter;

    public TaskDetailConsumer(TaskDetailPresenter presenter, HashMap params, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                // Locals have distinct names across cases because unbraced case labels share one
                // scope in the switch block.
                ApiResponse response = (ApiResponse) o;
                presenter.getClass();
                if (response.getCode() == 0) {
                    // The loaded detail reaches the view only when one is attached; with none, a
                    // success is dropped.
                    if (presenter.hasView()) {
                        ((TaskDetailView) presenter.view).onTaskDetailLoaded((TaskDetailEntity) response.getData());
                    }
                } else {
                    // Non-zero codes are reported with the serialised params, but the view gets
                    // only onFinish, without the code.
                    presenter.reportError("/v1/ads/detail", new Gson().toJson(params), BasePresenter.formatError(response.getCode(), response.getMessage()));
                    if (presenter.hasView()) {
                        ((TaskDetailView) presenter.view).onFinish();
                    }
                }
                break;

            case 1:
                Throwable throwable1 = (Throwable) o;

                presenter.getClass();

                // The stack trace is printed before the report, and the report is sent with or
                // without a view.
                throwable1.printStackTrace();

                presenter.reportError("/v1/ads/detail", new Gson().toJson(params), throwable1.getMessage());

                // A network error calls onOrderRequestFailed, separate from onFinish
                // for server codes, so the view can tell the two apart.
                if (presenter.hasView()) {
                    ((TaskDetailView) presenter.view).onOrderRequestFailed();
                    return;
                }
                return;

            case 2:
                ApiResponse response1 = (ApiResponse) o;
                presenter.getClass();
                // Code 0 tells the view the step action started; without a view nothing happens.
                if (response1.getCode() == 0) {
                    if (presenter.hasView()) {
                        ((TaskDetailView) presenter.view).onTaskActionStart();
                        return;
                    }
                } else {
                    // A failed start is reported under the step-start path, and then
                    // onDismissLoading is called if a view is attached.
                    presenter.reportError("/v1/ads/steps/start", new Gson().toJson(params), BasePresenter.formatError(response1.getCode(), response1.getMessage()));
                    if (presenter.hasView()) {
                        ((TaskDetailView) presenter.view).onDismissLoading();
                        return;
                    }
                }
                break;

            default:
                // Error callback for the step-start request; the value must be a Throwable.
                Throwable throwable = (Throwable) o;
                presenter.getClass();


                throwable.printStackTrace();

                presenter.reportError("/v1/ads/steps/start", new Gson().toJson(params), throwable.getMessage());

                // A network failure gets onStepRequestFailed, distinct from onDismissLoading for
                // non-zero codes.
                if (presenter.hasView()) {
                    ((TaskDetailView) presenter.view).onStepRequestFailed();
                    return;
                }


                break;
        }

    }
}
