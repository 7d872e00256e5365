/*
 * Whether the ad fails to load or is dismissed, claimed() runs. It closes the dialog, saves the
 * model's balance, shows it on the giveaway screen and empties the code field.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

import com.jalsanix.earn.reward.win.async.models.M_Win_GiveawayModel;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * The claim ad's callback: once it is dismissed (or did not load), the reward dialog closes and the balance with the
 * code's points shows.
 */
public final class M_Win_GiveawayActivity$ClaimAdListener implements M_Win_AdsUtils.M_Win_AdListener {
    public final M_Win_GiveawayActivity activity;
    public final Dialog dialog;
    public final M_Win_GiveawayModel giveawayModel;

    public M_Win_GiveawayActivity$ClaimAdListener(M_Win_GiveawayActivity activity, Dialog dialog, M_Win_GiveawayModel giveawayModel) {
        this.activity = activity;
        this.dialog = dialog;
        this.giveawayModel = giveawayModel;
    }

    private void claimed() {
        // Dismissing a dialog whose activity is finishing would touch a window that is going away,
        // so that step is skipped. The balance is still saved and shown.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        M_Win_SharedPrefs.getInstance().putString("EarningPoint", giveawayModel.getEarningPoint());
        M_Win_CommonMethods.setPointsText(activity.pointsLabel, giveawayModel.getEarningPoint());
        activity.codeInput.setText("");
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
        // A failed ad still ends the claim, so the reward is never held back by it.
        claimed();
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        claimed();
    }
}
