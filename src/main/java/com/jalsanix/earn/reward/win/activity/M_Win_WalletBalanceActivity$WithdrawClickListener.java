/*
 * Forwards each click on the view it is registered with to the activity's handleButtonClick
 * method.
 */
package com.jalsanix.earn.reward.win.activity;

import android.view.View;

class M_Win_WalletBalanceActivity$WithdrawClickListener implements View.OnClickListener {
    /**
     * Activity whose handler runs on every click.
     */
    public final M_Win_WalletBalanceActivity activity;

    public M_Win_WalletBalanceActivity$WithdrawClickListener(M_Win_WalletBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handleButtonClick();
    }
}
