package com.jalsanix.earn.reward.win.activity;

import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * The ads (live contest) leaderboard, opened from Home's live contest with the "comingFrom" extra as its title;
 * ranked and shown as the playtime leaderboard, with its own past results.
 */
public class M_Win_AdsLeaderboardActivity extends AdjoeLeaderboardActivity {

    @Override
    public String getLeaderboardType() {
        return "ads";
    }

    @Override
    public String getLeaderboardTitle() {
        String comingFrom = getIntent().getStringExtra("comingFrom");
        return M_Win_CommonMethods.isStringNullOrEmpty(comingFrom) ? "Ads leaderboard" : comingFrom;
    }
}
