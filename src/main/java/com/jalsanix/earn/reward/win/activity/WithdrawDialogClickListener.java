package com.jalsanix.earn.reward.win.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * Handles the click in the dialog shown before a withdrawal request.
 */
public final class WithdrawDialogClickListener implements View.OnClickListener {
    /**
     * Whether to skip the ad.
     */
    public final boolean skipAd;
    /**
     * The M_Win_WithdrawOptionsSubListActivity.
     */
    public final M_Win_WithdrawOptionsSubListActivity activity;
    /**
     * The Dialog.
     */
    public final Dialog dialog;
    /**
     * The Activity that shows the dialog.
     */
    public final Activity hostActivity;

    /**
     * @param activity     The M_Win_WithdrawOptionsSubListActivity.
     * @param skipAd       Whether to skip the ad.
     * @param hostActivity The Activity that shows the dialog.
     * @param dialog       The Dialog.
     */
    public WithdrawDialogClickListener(M_Win_WithdrawOptionsSubListActivity activity, boolean skipAd, M_Win_WithdrawOptionsSubListActivity hostActivity, Dialog dialog) {
        // The activity that proceeds with the withdrawal and the host that owns the dialog are
        // stored separately, though both have the same type.
        this.activity = activity;
        this.skipAd = skipAd;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With skipAd, the withdrawal proceeds at once. Otherwise the ad is shown first, and its
        // callback receives the host and the dialog.
        if (skipAd) {
            // Dismissing is skipped while the host is finishing, but the withdrawal still
            // proceeds.
            if (!hostActivity.isFinishing())
                dialog.dismiss();
            M_Win_CommonMethods.proceedWithdraw(activity);
        } else {
            M_Win_AdsUtils.showWithdrawAd(activity, new M_Win_WithdrawOptionsSubListActivity$WithdrawAdListener(hostActivity, dialog));
        }
    }
}
