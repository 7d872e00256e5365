/*
 * Holds one home entry as read from a reply, with every value, including flags, colors and points,
 * kept as a string. The same shape serves section items, dialogs, the menu banner, story and
 * bottom grid entries, giveaway code rows, videos and top ads, so a given use may fill only some
 * fields. Fields start as null and have getters only.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One item of a home section; also the home dialog, exit dialog, menu banner, top ads and bottom grid entries.
 */
public class M_Win_HomeDataItem {
    private String id;
    private String type;
    /**
     * type and types are two separate fields; neither is derived from the other.
     */
    private String types;
    private String title;
    private String description;
    private String clickAction;
    private String rewardType;
    private String screenNo;
    private String url;
    private String icon;
    private String image;
    private String jsonImage;
    /**
     * Keeps the spelling lable with getter getLable, unlike getLabel in the section and icon
     * classes.
     */
    private String lable;
    /**
     * Flags such as isBlink, isScratchCard, isShowEverytime and isForce are strings, so callers
     * compare text rather than test a boolean.
     */
    private String isBlink;
    private String points;
    private String isScratchCard;
    private String btnName;
    private String btnColor;
    private String couponCode;
    private String isShowEverytime;
    private String packagename;
    private String isForce;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypes() {
        return types;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getJsonImage() {
        return jsonImage;
    }

    public String getLable() {
        return lable;
    }

    public String getIsBlink() {
        return isBlink;
    }

    public String getPoints() {
        return points;
    }

    public String getIsScratchCard() {
        return isScratchCard;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getIsForce() {
        return isForce;
    }
}
