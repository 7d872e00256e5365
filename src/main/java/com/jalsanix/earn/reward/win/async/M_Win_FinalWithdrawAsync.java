package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_WithdrawOptionsSubListActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONObject;

/**
 * Requests a withdrawal of one amount (id) of a withdraw option (type) to the account detail the user typed; the
 * server takes its points. On success the new balance is kept and the screen shows the result.
 */
public class M_Win_FinalWithdrawAsync {

    public final M_Win_WithdrawOptionsSubListActivity activity;

    public M_Win_FinalWithdrawAsync(M_Win_WithdrawOptionsSubListActivity activity, String id, String type, String input) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            jsonObject.put("withdrawId", id);
            jsonObject.put("type", type);
            jsonObject.put("accountDetail", input);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::withdrawPoints, M_Win_FinalWithdrawPointsResponseModel.class, (model, json) -> {
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                activity.onWithdrawSuccess(model);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
