/*
 * Opens the task detail screen, with the value 3, for the offer id of a tapped record. It reads
 * the adapter's callback at tap time, so a callback set after binding still applies, and a null
 * callback makes the tap do nothing.
 */
package net.youmi.overseas.android.ui.adapter;

import android.view.View;

import net.youmi.overseas.android.mvp.model.TaskRecordEntity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;

public class RecordClickListener implements View.OnClickListener {

    public final TaskRecordAdapter adapter;
    public final TaskRecordEntity entity;

    public RecordClickListener(TaskRecordAdapter adapter, int position, TaskRecordEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            // The cast throws ClassCastException if the callback's owner is any other type of
            // object.
            YoumiUserTaskRecordListFragment f = (YoumiUserTaskRecordListFragment) adapter.listener.owner;
            YoumiTaskDetailActivity.start(f.requireActivity(), entity.getOid(), 3);
        }
    }
}
