/*
 * Click listener whose mode picks which ad call runs for the daily check-in screen. Modes 0 and 1
 * call showAd with a dialog listener or a close listener, and every other mode calls
 * showFullScreenAd with a checked-in listener. In each case the same dialog is handed to the ad
 * listener.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.view.View;

import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;

public final class DailyCheckinClickListener implements View.OnClickListener {
    public final M_Win_DailyCheckinActivity activity;
    public final Dialog dialog;
    public final int mode;

    public DailyCheckinClickListener(final M_Win_DailyCheckinActivity activity, final Dialog dialog, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                M_Win_AdsUtils.showAd(activity, new M_Win_DailyCheckinActivity$DialogAdListener(dialog));
                break;
            case 1:
                M_Win_AdsUtils.showAd(activity, new M_Win_DailyCheckinActivity$CloseAdListener(dialog));
                break;
            // Any mode value besides 0 and 1 falls through to the full-screen ad.
            default:
                M_Win_AdsUtils.showFullScreenAd(activity, new M_Win_DailyCheckinActivity$CheckedInAdListener(dialog));
                break;
        }
    }
}
