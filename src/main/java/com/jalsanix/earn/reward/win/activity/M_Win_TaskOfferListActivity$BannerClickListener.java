/*
 * Opens the screen named by the latest response's top banner screen number when the image banner
 * is tapped, passing empty strings for the other five arguments.
 */
package com.jalsanix.earn.reward.win.activity;

import android.view.View;

import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

class M_Win_TaskOfferListActivity$BannerClickListener implements View.OnClickListener {
    public final M_Win_TaskOfferListActivity activity;

    public M_Win_TaskOfferListActivity$BannerClickListener(M_Win_TaskOfferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        M_Win_CommonMethods.openScreen(this.activity, this.activity.taskOfferResponse.getTopBannerImageScreenNo(), "", "", "", "", "");
    }
}
