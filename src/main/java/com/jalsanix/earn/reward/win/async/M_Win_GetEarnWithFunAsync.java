package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_EarnWithFunActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataListItem;
import com.jalsanix.earn.reward.win.network.ApiInterface;

/**
 * Loads the "Earn with fun" grid, each item locked or not by the user's tasks of today; on success the screen shows it.
 */
public class M_Win_GetEarnWithFunAsync {

    public final M_Win_EarnWithFunActivity activity;

    public M_Win_GetEarnWithFunAsync(M_Win_EarnWithFunActivity activity) {
        this.activity = activity;
        try {
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, ApiInterface::getEarnWithFun, M_Win_HomeDataListItem.class, (model, json) -> activity.showGrid(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
