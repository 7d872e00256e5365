/*
 * Provides one click handler for several screens, where the integer mode picks the action and how
 * the untyped activity and data fields are cast. Mode 0 shows an ad with a giveaway claim
 * listener, and mode 2 shows an ad with a video listener that carries a String. Mode 1 and every
 * other value dismiss the dialog, then open either the task offer list or a configured screen. The
 * stored types must match the mode, or onClick throws ClassCastException at the cast.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.async.models.M_Win_GiveawayModel;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

public final class ActivityActionListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;
    public final Object data;
    public final Dialog dialog;

    public ActivityActionListener(AppCompatActivity activity, Object data, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Fixes mode 0, so activity and data already hold the types that case 0 casts to.
     */
    public ActivityActionListener(M_Win_GiveawayActivity activity, Dialog dialog, M_Win_GiveawayModel giveawayModel) {
        this.mode = 0;
        this.activity = activity;
        this.dialog = dialog;
        this.data = giveawayModel;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                M_Win_GiveawayActivity giveawayActivity = (M_Win_GiveawayActivity) activity;
                M_Win_GiveawayModel giveawayModel = (M_Win_GiveawayModel) data;
                M_Win_AdsUtils.showAd(giveawayActivity, new M_Win_GiveawayActivity$ClaimAdListener(giveawayActivity, dialog, giveawayModel));
                break;
            }
            case 1: {
                M_Win_ScanAndPayActivity scanAndPayActivity = (M_Win_ScanAndPayActivity) activity;
                // In this mode data holds an Activity. The dialog is dismissed only while that
                // activity is not finishing, and the navigation below runs either way.
                Activity hostActivity = (Activity) data;
                if (!hostActivity.isFinishing()) {
                    dialog.dismiss();
                }
                // The null-or-empty check runs before equals. A value of "1" opens the task offer
                // list; null, empty or any other value passes getIsTaskVisibleScreenNo to
                // openScreen with empty strings for the remaining arguments.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(scanAndPayActivity.homeData.getIsTaskVisible())
                        && scanAndPayActivity.homeData.getIsTaskVisible().equals("1")) {
                    scanAndPayActivity.startActivity(new Intent(scanAndPayActivity, M_Win_TaskOfferListActivity.class));
                } else {
                    M_Win_CommonMethods.openScreen(scanAndPayActivity, scanAndPayActivity.homeData.getIsTaskVisibleScreenNo(), "", "", "", "", "");
                }
                break;
            }
            case 2: {
                M_Win_WatchVideosActivity watchVideosActivity = (M_Win_WatchVideosActivity) activity;
                String videoData = (String) data;
                M_Win_AdsUtils.showAd(watchVideosActivity, new M_Win_WatchVideosActivity$VideoAdListener(watchVideosActivity, videoData, dialog));
                break;
            }
            // Reached for any mode other than 0, 1 or 2. It repeats the mode 1 steps with the
            // activity cast to the withdraw options sub-list screen.
            default: {
                M_Win_WithdrawOptionsSubListActivity subListActivity = (M_Win_WithdrawOptionsSubListActivity) activity;
                Activity hostActivity = (Activity) data;
                if (!hostActivity.isFinishing()) {
                    dialog.dismiss();
                }
                if (!M_Win_CommonMethods.isStringNullOrEmpty(subListActivity.homeData.getIsTaskVisible())
                        && subListActivity.homeData.getIsTaskVisible().equals("1")) {
                    subListActivity.startActivity(new Intent(subListActivity, M_Win_TaskOfferListActivity.class));
                } else {
                    M_Win_CommonMethods.openScreen(subListActivity, subListActivity.homeData.getIsTaskVisibleScreenNo(), "", "", "", "", "");
                }
                break;
            }
        }
    }
}
