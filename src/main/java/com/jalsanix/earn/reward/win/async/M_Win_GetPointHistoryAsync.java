package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_PointHistoryActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_PointHistoryListModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONObject;

/**
 * Loads the user's balance and point history of one type ("" for all, "earned" for every credit) for the history,
 * wallet and my rewards screens.
 */
public class M_Win_GetPointHistoryAsync {

    public final M_Win_PointHistoryActivity activity;

    public M_Win_GetPointHistoryAsync(M_Win_PointHistoryActivity activity, String type) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            jsonObject.put("type", type);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::getPointHistory, M_Win_PointHistoryListModel.class, (model, json) -> {
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                activity.showHistory(model);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
