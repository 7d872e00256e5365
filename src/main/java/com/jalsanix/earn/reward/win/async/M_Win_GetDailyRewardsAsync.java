package com.jalsanix.earn.reward.win.async;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.activity.M_Win_DailyRewardsActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataListItem;
import com.jalsanix.earn.reward.win.network.ApiInterface;

/**
 * Loads the points the user earned on each day and the balance; on success the daily rewards screen shows them.
 */
public class M_Win_GetDailyRewardsAsync {

    public final M_Win_DailyRewardsActivity activity;

    public M_Win_GetDailyRewardsAsync(M_Win_DailyRewardsActivity activity) {
        this.activity = activity;
        try {
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, ApiInterface::getDailyRewards, M_Win_HomeDataListItem.class,
                    (model, json) -> activity.showDailyRewards(model, new Gson().fromJson(json, M_Win_FinalWithdrawPointsResponseModel.class).getEarningPoint()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
