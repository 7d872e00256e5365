/*
 * Builds the shared request fields, adds the leaderboard type, and sends it with a loader; the
 * parsed reply goes to the activity's showLeaderboard.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.AdjoeLeaderboardActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_LeaderboardResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

import org.json.JSONObject;

/**
 * Loads a leaderboard of the given type ("playtime" or "ads"); on success the leaderboard screen shows it.
 */
public class M_Win_GetLeaderboardAsync {

    public final AdjoeLeaderboardActivity activity;

    public M_Win_GetLeaderboardAsync(AdjoeLeaderboardActivity activity, String leaderboardType) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            // The type is passed as given, with no check against the two known values.
            jsonObject.put("leaderboardType", leaderboardType);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::getLeaderboard, M_Win_LeaderboardResponseModel.class, (model, json) -> activity.showLeaderboard(model));
        } catch (Exception e) {
            // A JSONException while building the request stops the call before any loader appears.
            e.printStackTrace();
        }
    }
}
