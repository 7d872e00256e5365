/*
 * Holds the activity, the video's data and the confirmation dialog, so the claim can run later
 * from inside the ad callback. onAdFailedToLoad and onAdDismissed both lead to claim, while
 * onAdLoaded and onAdShown do nothing.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

import com.jalsanix.earn.reward.win.async.M_Win_SaveWatchVideoAsync;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;

/**
 * The video ad's callback: once it is dismissed (or did not load), the dialog closes and the video's points are
 * claimed.
 */
public final class M_Win_WatchVideosActivity$VideoAdListener implements M_Win_AdsUtils.M_Win_AdListener {
    public final M_Win_WatchVideosActivity activity;
    public final String videoData;
    public final Dialog dialog;

    public M_Win_WatchVideosActivity$VideoAdListener(M_Win_WatchVideosActivity activity, String videoData, Dialog dialog) {
        this.activity = activity;
        this.videoData = videoData;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed only while the activity is not finishing, but the save request
     * starts in both cases, so the video is still claimed when the screen is closing.
     */
    private void claim() {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        new M_Win_SaveWatchVideoAsync(activity, videoData);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        claim();
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        claim();
    }
}
