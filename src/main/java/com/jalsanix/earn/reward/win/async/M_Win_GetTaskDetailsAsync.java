/*
 * Adds the task id to the shared request fields, sends them with a loader, and hands the parsed
 * M_Win_TaskOfferListItem to showTask.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_TaskOfferDetailsActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.network.ApiInterface;

import org.json.JSONObject;

/**
 * Loads the task with the given id; on success the task details screen shows it.
 */
public class M_Win_GetTaskDetailsAsync {

    public final M_Win_TaskOfferDetailsActivity activity;

    public M_Win_GetTaskDetailsAsync(M_Win_TaskOfferDetailsActivity activity, String taskId) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            // The id is sent as given; a null id is stored by JSONObject.put as a removed key, so
            // the request then has no taskId.
            jsonObject.put("taskId", taskId);
            // The reply is parsed straight into a single list item model, not a list.
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::getTaskDetails, M_Win_TaskOfferListItem.class, (model, json) -> activity.showTask(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
