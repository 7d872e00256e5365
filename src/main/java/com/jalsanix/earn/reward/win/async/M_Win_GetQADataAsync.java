/*
 * Sends the shared request fields with a loader and passes the parsed M_Win_QAModel to the
 * activity's bindData.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_QAActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

/**
 * Loads the questions and answers; on success the FAQ screen binds them.
 */
public class M_Win_GetQADataAsync {

    public final M_Win_QAActivity activity;

    public M_Win_GetQADataAsync(M_Win_QAActivity activity) {
        this.activity = activity;
        try {
            // Nothing is stored; each call fetches the data again.
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, ApiInterface::getQAData, M_Win_QAModel.class, (model, json) -> activity.bindData(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
