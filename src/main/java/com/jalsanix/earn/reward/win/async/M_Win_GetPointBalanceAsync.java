/*
 * Fetches the balance with no loader, stores it in the "EarningPoint" preference, then calls
 * Home's refreshUserProfile.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_HomeActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * Refreshes the user's point balance from the server's ledger, then Home's points and withdraw progress.
 */
public class M_Win_GetPointBalanceAsync {

    public final M_Win_HomeActivity activity;

    public M_Win_GetPointBalanceAsync(M_Win_HomeActivity activity) {
        this.activity = activity;
        try {
            // loader is false, so this refresh runs without blocking the screen, but status errors
            // and failures still show alerts.
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), false, ApiInterface::getPointBalance, M_Win_FinalWithdrawPointsResponseModel.class, (model, json) -> {
                // The preference is written before refreshUserProfile is called.
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                activity.refreshUserProfile();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
