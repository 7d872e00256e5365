/*
 * Reports a watched video to the server. On a reply it stores the new balance, shows it in the
 * watch screen's points label and shows the server's message as a toast. Only the video id is
 * added to the shared details JSON.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_WatchVideosActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONObject;

/**
 * Claims the points of a video the user watched; the server credits each video once.
 */
public class M_Win_SaveWatchVideoAsync {

    public final M_Win_WatchVideosActivity activity;

    public M_Win_SaveWatchVideoAsync(M_Win_WatchVideosActivity activity, String videoId) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            jsonObject.put("videoId", videoId);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::saveWatchVideo, M_Win_FinalWithdrawPointsResponseModel.class, (model, json) -> {
                // The balance is saved to prefs before the label is set, so anything reading
                // EarningPoint sees the same value the label shows.
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                M_Win_CommonMethods.setPointsText(activity.pointsLabel, model.getEarningPoint());
                M_Win_CommonMethods.showToast(activity, model.getMessage());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
