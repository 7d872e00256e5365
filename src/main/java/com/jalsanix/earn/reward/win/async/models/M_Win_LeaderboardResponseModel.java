package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Leaderboard reply: the ranked users, most points first, and the past results.
 */
public class M_Win_LeaderboardResponseModel {
    private List<M_Win_PlaytimeLeaderboardItem> leaderboard;
    private List<M_Win_PlaytimeLeaderboardHistoryItem> leaderboardHistory;

    public List<M_Win_PlaytimeLeaderboardItem> getLeaderboard() {
        return leaderboard;
    }

    public List<M_Win_PlaytimeLeaderboardHistoryItem> getLeaderboardHistory() {
        return leaderboardHistory;
    }
}
