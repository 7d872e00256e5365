/*
 * Turns the task detail screen's ad-success response into view callbacks, with code 0 meaning
 * success.
 */
package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.functions.Consumer;

import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.mvp.view.TaskDetailView;

/**
 * Same handling as AdSuccessConsumer, but for TaskDetailPresenter and TaskDetailView.
 */
public class TaskDetailAdSuccessConsumer implements Consumer<ApiResponse<GetAdSuccessEntity>> {
    public final TaskDetailPresenter presenter;

    public TaskDetailAdSuccessConsumer(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ApiResponse<GetAdSuccessEntity> ret) {
        // Code 0 passes the entity data on only when a view is attached; otherwise the data is
        // dropped.
        if (ret.getCode() == 0) {
           if (this.presenter.hasView()){
               ((TaskDetailView) this.presenter.view).getAdPointSuccess(ret.getData());
           }
        } else {
            // Any non-zero code is reported under the endpoint path with the formatted code and
            // message. This happens before the view check, so the report goes out even when no
            // view is attached.
            this.presenter.reportError("/v1/ad/success", "", BasePresenter.formatError(ret.getCode(), ret.getMessage()));
            if (this.presenter.hasView()){
                ((TaskDetailView) this.presenter.view).getAdPointFail(ret.getCode());
            }
        }
    }
}
