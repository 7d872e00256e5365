package com.jalsanix.earn.reward.win.async;

import com.jalsanix.earn.reward.win.activity.M_Win_DailyCheckinActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_DailyCheckinModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;

/**
 * Loads the user's daily check-in, or with checkIn checks in for today; the server credits one check-in a day.
 */
public class M_Win_DailyCheckinAsync {

    public final M_Win_DailyCheckinActivity activity;

    public M_Win_DailyCheckinAsync(M_Win_DailyCheckinActivity activity, boolean checkIn) {
        this.activity = activity;
        try {
            M_Win_ApiCall.send(activity, M_Win_ApiCall.details(activity), true, checkIn ? ApiInterface::saveDailyCheckin : ApiInterface::getDailyCheckin,
                    M_Win_DailyCheckinModel.class, (model, json) -> activity.showCheckin(model, checkIn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
