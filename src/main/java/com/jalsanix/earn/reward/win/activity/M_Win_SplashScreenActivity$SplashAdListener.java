package com.jalsanix.earn.reward.win.activity;

import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;

/**
 * The splash ad's callback: the app goes on once the ad is dismissed or did not load.
 */
public final class M_Win_SplashScreenActivity$SplashAdListener implements M_Win_AdsUtils.M_Win_AdListener {
    public final M_Win_SplashScreenActivity activity;

    public M_Win_SplashScreenActivity$SplashAdListener(M_Win_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        M_Win_SplashScreenActivity.navigateToNext(activity);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        M_Win_SplashScreenActivity.navigateToNext(activity);
    }
}
