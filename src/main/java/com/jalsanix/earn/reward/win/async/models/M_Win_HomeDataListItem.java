/*
 * Describes one home section: its look (colors, column count, background animation URL, icon, full
 * image), its click action and its content. The content can be a list of items, a list of nested
 * sections for a grid, or a list of daily targets. A section may also carry winning points, a
 * rank, dates and a task count. Every scalar is a string.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * One home screen section (also one cell of a "grid" section).
 */
public class M_Win_HomeDataListItem {
    private String type;
    private String title;
    private String subTitle;
    private String id;
    private String clickAction;
    private String rewardType;
    /**
     * Spelled label here, unlike lable in M_Win_HomeDataItem.
     */
    private String label;
    private String isBlink;
    private String bgColor;
    private String iconBGColor;
    private String pointBackgroundColor;
    private String pointTextColor;
    /**
     * columnCount is text, so a caller that needs a span count must parse it.
     */
    private String columnCount;
    /**
     * data holds the section's items, while gridData nests whole sections of this same class, one
     * per grid cell.
     */
    private List<M_Win_HomeDataItem> data;
    /**
     * The self reference lets a grid cell carry its own items and styling. Nesting goes as deep as
     * the reply sends.
     */
    private List<M_Win_HomeDataListItem> gridData;
    private String lottieBgUrl;
    private String winningPoints;
    private String leaderboardRank;
    private List<M_Win_MilestoneDataItem> dailyTargetList;
    /**
     * Both dates are plain strings; this class parses and checks no format.
     */
    private String dailyRewardTodayDate;
    private String dailyRewardEndDate;
    private String icon;
    private String fullImage;
    private String note;
    private String isTodayTaskCompleted;
    private String taskCount;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getId() {
        return id;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getLabel() {
        return label;
    }

    public String getIsBlink() {
        return isBlink;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getIconBGColor() {
        return iconBGColor;
    }

    public String getPointBackgroundColor() {
        return pointBackgroundColor;
    }

    public String getPointTextColor() {
        return pointTextColor;
    }

    public String getColumnCount() {
        return columnCount;
    }

    public List<M_Win_HomeDataItem> getData() {
        return data;
    }

    public List<M_Win_HomeDataListItem> getGridData() {
        return gridData;
    }

    public String getLottieBgUrl() {
        return lottieBgUrl;
    }

    public String getWinningPoints() {
        return winningPoints;
    }

    public String getLeaderboardRank() {
        return leaderboardRank;
    }

    public List<M_Win_MilestoneDataItem> getDailyTargetList() {
        return dailyTargetList;
    }

    public String getDailyRewardTodayDate() {
        return dailyRewardTodayDate;
    }

    public String getDailyRewardEndDate() {
        return dailyRewardEndDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getFullImage() {
        return fullImage;
    }

    public String getNote() {
        return note;
    }

    public String getIsTodayTaskCompleted() {
        return isTodayTaskCompleted;
    }

    public String getTaskCount() {
        return taskCount;
    }
}
