/*
 * Fetches the amounts for one withdraw type and passes the parsed list to the sub-options screen's
 * showWithdrawSubList. The type is added to the shared details JSON before sending. Any exception
 * thrown while building or sending is printed and not rethrown, so the constructor always returns.
 */
package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_WithdrawOptionsSubListActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawListResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

import org.json.JSONObject;

/**
 * Loads the amounts of one withdraw option for the sub-options screen.
 */
public class M_Win_GetWithdrawSubOptionsAsync {

    public final M_Win_WithdrawOptionsSubListActivity activity;

    public M_Win_GetWithdrawSubOptionsAsync(M_Win_WithdrawOptionsSubListActivity activity, String type) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            jsonObject.put("type", type);
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::getWithdrawalSubType, M_Win_WithdrawListResponseModel.class,
                    (model, json) -> activity.showWithdrawSubList(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
