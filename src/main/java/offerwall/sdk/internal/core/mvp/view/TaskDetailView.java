/*
 * Callbacks for the task detail screen: the loaded detail, order and step request failures,
 * loading and finish signals, and the ad-point result.
 */
package offerwall.sdk.internal.core.mvp.view;

import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import offerwall.sdk.core.internal.base.BaseView;

/** The task detail screen. */
public interface TaskDetailView extends BaseView {
    void onTaskDetailLoaded(TaskDetailEntity taskDetailEntity);

    void onFinish();

    void onOrderRequestFailed();

    void onTaskActionStart();

    void onDismissLoading();

    void onStepRequestFailed();

    /**
     * TaskDetailPresenter calls this when the response code is 0, getAdPointFail with the code
     * otherwise, and getAdPointException with the error's message.
     */
    void getAdPointSuccess(GetAdSuccessEntity entity);

    void getAdPointFail(int errorCode);

    void getAdPointException(String error);
}
