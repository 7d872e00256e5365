package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Point history reply: the user's balance and the entries asked for, newest first.
 */
public class M_Win_PointHistoryListModel {
    private String earningPoint;
    private List<M_Win_PointHistoryModel> data;

    public String getEarningPoint() {
        return earningPoint;
    }

    public List<M_Win_PointHistoryModel> getData() {
        return data;
    }
}
