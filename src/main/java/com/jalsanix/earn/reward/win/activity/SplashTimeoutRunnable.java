package com.jalsanix.earn.reward.win.activity;

import android.os.Handler;

import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;

/**
 * Runnable actions for M_Win_SplashScreenActivity.
 */
public final class SplashTimeoutRunnable implements Runnable {
    /**
     * The SplashActivity.
     */
    public final M_Win_SplashScreenActivity activity;
    /**
     * The Action to Perform.
     */
    public final int action;

    /**
     * @param activity The M_Win_SplashScreenActivity.
     * @param action   The action to perform.
     */
    public SplashTimeoutRunnable(M_Win_SplashScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Runs the action.
     */
    @Override
    public final void run() {
        // Any action other than 0 moves straight to the next screen.
        switch (action) {
            default:
                M_Win_SplashScreenActivity.navigateToNext(activity);
                break;
            case 0:
                try {
                    Handler handler = activity.handler;
                    if (handler != null) {
                        // Passing null clears every pending callback and message on the handler,
                        // so none of them runs while the splash ad is up.
                        handler.removeCallbacksAndMessages(null);
                    }
                    M_Win_AdsUtils.showSplashAd(activity, new M_Win_SplashScreenActivity$SplashAdListener(activity));
                } catch (Exception e) {
                    // On an exception it is logged, and the app goes on without the ad.
                    e.printStackTrace();
                    M_Win_SplashScreenActivity.navigateToNext(activity);
                }
                break;

        }
    }
}
