package com.jalsanix.earn.reward.win.activity;

import android.app.Activity;
import android.app.Dialog;

import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * The withdraw ad's callback: once the ad is dismissed or did not load, the confirmation closes and the withdrawal
 * goes on on the host, the sub-options screen that showed the confirmation.
 */
public final class M_Win_WithdrawOptionsSubListActivity$WithdrawAdListener implements M_Win_AdsUtils.M_Win_AdListener {
    public final Activity activity;
    public final Dialog dialog;

    public M_Win_WithdrawOptionsSubListActivity$WithdrawAdListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private void proceed() {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        M_Win_CommonMethods.proceedWithdraw((M_Win_WithdrawOptionsSubListActivity) activity);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        proceed();
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        proceed();
    }
}
