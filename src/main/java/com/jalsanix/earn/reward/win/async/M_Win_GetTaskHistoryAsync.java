package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_TaskOfferHistoryActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

/**
 * Loads the tasks the user opened or was credited for; on success the task history screen lists them.
 */
public class M_Win_GetTaskHistoryAsync {

    public final M_Win_TaskOfferHistoryActivity activity;

    public M_Win_GetTaskHistoryAsync(M_Win_TaskOfferHistoryActivity activity) {
        this.activity = activity;
        try {
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, ApiInterface::getTaskHistory, M_Win_TaskOfferListResponseModel.class, (model, json) -> activity.showHistory(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
