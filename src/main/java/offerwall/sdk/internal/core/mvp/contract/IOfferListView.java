/*
 * Callbacks a presenter uses to report the offer list: the task list or an error code and message,
 * a URL to load for anti-cheating, and the ad-point result.
 */
package offerwall.sdk.internal.core.mvp.contract;

import java.util.List;

import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;
import net.youmi.overseas.android.mvp.model.TaskEntity;

import offerwall.sdk.core.internal.base.BaseView;

/** The offers list. */
public interface IOfferListView extends BaseView {
    void showTaskListSuccess(List<TaskEntity> entity);

    void showTaskListError(int err, String msg);

    void loadAntiCheating(String url);

    void getAdPointSuccess(GetAdSuccessEntity entity);

    void getAdPointFail(int err);

    void getAdPointException(String err);
}
