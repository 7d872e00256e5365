/*
 * Adds a withdraw button to the point history screen it extends. After the parent's onCreate runs,
 * btnWithdraw is made visible and its clicks go through WithdrawClickListener to
 * handleButtonClick, which starts the withdraw options list. historyType and screenTitle override
 * the parent's hooks.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsanix.earn.reward.win.R;

/**
 * The wallet: the user's balance and whole point history, and a button on to the withdraw options.
 */
public class M_Win_WalletBalanceActivity extends M_Win_PointHistoryActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View withdrawButton = findViewById(R.id.btnWithdraw);
        withdrawButton.setVisibility(View.VISIBLE);
        withdrawButton.setOnClickListener(new M_Win_WalletBalanceActivity$WithdrawClickListener(this));
    }

    @Override
    public String historyType() {
        return "";
    }

    @Override
    public String screenTitle() {
        return "Wallet";
    }

    public void handleButtonClick() {
        startActivity(new Intent(this, M_Win_WithdrawOptionsListActivity.class));
    }
}
