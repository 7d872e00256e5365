package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;

/**
 * The check-in reward dialog's "Ok" ad callback: the dialog closes once the ad is dismissed or did not load.
 */
public class M_Win_DailyCheckinActivity$DialogAdListener implements M_Win_AdsUtils.M_Win_AdListener {
    public final Dialog dialog;

    public M_Win_DailyCheckinActivity$DialogAdListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        dialog.dismiss();
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        dialog.dismiss();
    }
}
