/*
 * Requests one page of task offers for a task type and hands the parsed list to the task list
 * screen's showTaskOffers. The request starts from the shared details JSON, adds taskType and
 * page, and goes out through M_Win_ApiCall. All the work happens in the constructor.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_TaskOfferListActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

import org.json.JSONObject;

/**
 * Loads one page of task offers of the given task type; on success the task list screen shows them.
 */
public class M_Win_GetTasksOfferListAsync {

    public final M_Win_TaskOfferListActivity activity;

    public M_Win_GetTasksOfferListAsync(M_Win_TaskOfferListActivity activity, String taskType, String page) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            jsonObject.put("taskType", taskType);
            // The page goes out as the string the caller passed; no number check is made here.
            jsonObject.put("page", page);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::getTasksOfferList, M_Win_TaskOfferListResponseModel.class, (model, json) -> activity.showTaskOffers(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
