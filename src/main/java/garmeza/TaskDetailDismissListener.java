/*
 * A dialog dismiss listener for the task detail activity. Whenever the dialog closes, for any
 * reason, it passes the activity's context to the task dialog helper's dismiss handling.
 */
package garmeza;

import android.content.DialogInterface;

import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

import overseas.sdk.core.internal.ui.dialog.TaskDialogHelper;

public final class TaskDetailDismissListener implements DialogInterface.OnDismissListener {

    public final YoumiTaskDetailActivity activity;

    public TaskDetailDismissListener(final YoumiTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        TaskDialogHelper.handleDismiss(activity.mContext);
    }
}
