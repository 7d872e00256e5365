package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_InviteAndEarnActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_InviteAndEarnResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

/**
 * Loads the invite screen's steps, referral code, invite and history; on success the invite screen shows them.
 */
public class M_Win_GetInviteAndEarnDataAsync {

    public final M_Win_InviteAndEarnActivity activity;

    public M_Win_GetInviteAndEarnDataAsync(M_Win_InviteAndEarnActivity activity) {
        this.activity = activity;
        try {
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, ApiInterface::getInviteAndEarnData, M_Win_InviteAndEarnResponseModel.class, (model, json) -> activity.showInviteData(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
