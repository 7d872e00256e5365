/*
 * Click handler for one task row in UnfinishedTaskAdapter. It opens YoumiTaskDetailActivity for
 * this task's id from the activity of the dialog held by the adapter's AdapterCallback. When the
 * adapter has no callback, the click does nothing.
 */
package ui.task;

import android.view.View;

import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.adapter.UnfinishedTaskAdapter;

import offerwall.sdk.core.internal.dialog.AdapterCallback;

public class TaskClickListener implements View.OnClickListener {
    public final UnfinishedTaskAdapter adapter;

    public final TaskEntity task;

    @Override
    public final void onClick(View view) {
        AdapterCallback clickListener = this.adapter.clickListener;
        if (clickListener != null) {
            long id = this.task.getId();
            // The dialog's activity must already be set, since it is passed as the starting
            // context.
            YoumiTaskDetailActivity.start(clickListener.dialog.activity, id, 2);
        }
    }

    public TaskClickListener(UnfinishedTaskAdapter adapter, TaskEntity task) {
        this.adapter = adapter;
        this.task = task;
    }
}
