/*
 * Callbacks that deliver the user's task records, or only an error code when loading them fails.
 */
package offerwall.sdk.internal.core.mvp.view;

import java.util.List;

import net.youmi.overseas.android.mvp.model.TaskRecordEntity;

import offerwall.sdk.core.internal.base.BaseView;

/** A list of the user's task records. */
public interface TaskRecordListView extends BaseView {
    void showTaskRecordListSuccess(List<TaskRecordEntity> records);

    void showTaskRecordListError(int code);
}
