/*
 * A daily target with an id, type, title, click action and reward type, all strings. It shares the
 * clickAction and rewardType fields of home items and sections.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One daily target of the home "daily_target" section.
 */
public class M_Win_MilestoneDataItem {
    private String id;
    private String type;
    private String title;
    private String clickAction;
    private String rewardType;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getRewardType() {
        return rewardType;
    }
}
