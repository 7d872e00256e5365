package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

import com.jalsanix.earn.reward.win.async.models.M_Win_GiveawayModel;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;

/**
 * An ad callback; its full form comes with the issue that names its screen.
 */
public final class M_Win_WatchVideosActivity$6 implements M_Win_AdsUtils.M_Win_AdListener {
    public M_Win_WatchVideosActivity$6(M_Win_WatchVideosActivity activity, String videoData, Dialog dialog) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
    }
}
