/*
 * Claims a social task's points on the server. On a reply it stores the new balance, has Home
 * reload the profile and shows the server's message. The task id and points are added to the
 * shared details JSON, and the reply is parsed as M_Win_FinalWithdrawPointsResponseModel.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_HomeActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONObject;

/**
 * Claims the reward of a quick social task the user clicked and verified; the server credits it once.
 */
public class M_Win_SaveSocialTaskAsync {

    public final M_Win_HomeActivity activity;

    public M_Win_SaveSocialTaskAsync(M_Win_HomeActivity activity, String points, String taskId) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            jsonObject.put("taskId", taskId);
            // Points are sent as the string the caller gives. The balance kept afterwards is the
            // server's earningPoint, not a local sum.
            jsonObject.put("points", points);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::saveSocialTask, M_Win_FinalWithdrawPointsResponseModel.class, (model, json) -> {
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                activity.refreshUserProfile();
                M_Win_CommonMethods.showToast(activity, model.getMessage());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
