/*
 * Fetches the home data through M_Win_ApiCall with a loader, stores the raw reply and balance,
 * then sets the model on Home and calls its bindViews.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_HomeActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * Loads the home screen's data; on success it is cached in the "HomeData" preference and Home binds its views.
 */
public class M_Win_GetHomeDataAsync {

    public final M_Win_HomeActivity activity;

    public M_Win_GetHomeDataAsync(M_Win_HomeActivity activity) {
        this.activity = activity;
        try {
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, ApiInterface::getHomeData, M_Win_HomeDataResponseModel.class, (model, json) -> {
                // The whole decrypted reply is stored, not just selected fields.
                M_Win_SharedPrefs.getInstance().putString("HomeData", json);
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                // The model is set on the activity before bindViews runs.
                activity.homeData = model;
                activity.bindViews();
            });
        } catch (Exception e) {
            // If building the request JSON throws, nothing is sent and no loader is shown.
            e.printStackTrace();
        }
    }
}
