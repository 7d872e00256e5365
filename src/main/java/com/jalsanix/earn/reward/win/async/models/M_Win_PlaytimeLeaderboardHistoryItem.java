/*
 * One past leaderboard: its declaration date as a string and its entries as
 * M_Win_PlaytimeLeaderboardItem, the same type the current board uses.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * One past leaderboard with its winners.
 */
public class M_Win_PlaytimeLeaderboardHistoryItem {
    private String declarationDate;
    private List<M_Win_PlaytimeLeaderboardItem> data;

    public String getDeclarationDate() {
        return declarationDate;
    }

    public List<M_Win_PlaytimeLeaderboardItem> getData() {
        return data;
    }
}
