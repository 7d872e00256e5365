/*
 * Handles taps on the task button. A tap is ignored while no detail or step list is loaded, and
 * also when the current step has record status 2. If PermissionUtils reports missing permissions,
 * a tip dialog explains the request and carries a TaskDetailDismissListener. Otherwise the loading
 * dialog is shown and the presenter is asked for the current step's order, using the offer id and
 * the step id.
 */
package net.youmi.overseas.android.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import net.youmi.overseas.android.R;

import garmeza.TaskDetailDismissListener;

import offerwall.sdk.core.internal.dialog.TipDialog;
import offers.sdk.core.lib.util.system.PermissionUtils;

public class YoumiTaskDetailActivity$TaskClickListener implements View.OnClickListener {
        public final YoumiTaskDetailActivity mActivity;

        public YoumiTaskDetailActivity$TaskClickListener(YoumiTaskDetailActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            if (mActivity.mTaskDetailEntity == null) return;
            if (mActivity.mTaskDetailEntity.getTaskStepList() == null) return;
            if (mActivity.mTaskDetailEntity.getTaskStepList().isEmpty()) return;
            // mCurrentStep is 1-based, so step 1 is list index 0.
            if (mActivity.mTaskDetailEntity.getTaskStepList().get(mActivity.mCurrentStep - 1).getRecordStatus() == 2) return;
            if (!PermissionUtils.hasPermissions(mActivity.mContext)) {
                Dialog dialog = new TipDialog(mActivity, R.style.Youmi_DialogTheme);
                dialog.setContentView(R.layout.dialog_youmi_toast);
                ((TextView) dialog.findViewById(R.id.txt_tips)).setText(R.string.task_detail_request_permissions_tips);
                dialog.setOnDismissListener(new TaskDetailDismissListener(mActivity));
                dialog.show();
            } else {
                mActivity.showLoading();
                // onStepRequestFailed repeats this same request with the same ids when it fails.
                mActivity.mPresenter.loadOrderStep(mActivity.mOid, mActivity.mTaskDetailEntity.getTaskStepList().get(mActivity.mCurrentStep - 1).getId());
            }
        }
    }
