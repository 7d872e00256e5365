package com.jalsanix.earn.reward.win.activity;

/**
 * The rewards the user earned: the balance and every credit of the point history.
 */
public class M_Win_MyRewardActivity extends M_Win_PointHistoryActivity {

    @Override
    public String historyType() {
        return "earned";
    }

    @Override
    public String screenTitle() {
        return "My Rewards";
    }
}
