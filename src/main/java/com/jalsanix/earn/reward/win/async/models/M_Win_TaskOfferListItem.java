/*
 * Carries one task offer from a server reply, every field as text with no setters, so only
 * reflection-based parsing such as Gson fills it.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One task offer.
 */
public class M_Win_TaskOfferListItem {
    private String id;
    /**
     * A flag kept as text rather than a boolean, so a reader must compare its value instead of
     * testing it.
     */
    private String isShowDetails;
    private String screenNo;
    private String title;
    private String url;
    private String icon;
    /**
     * points is text and shows exactly as the server sent it; any sum or comparison needs it
     * parsed first.
     */
    private String points;
    /**
     * bgColor, btnColor and titleTextColor are color values as text, which a view must parse
     * before it can apply them.
     */
    private String bgColor;
    private String btnColor;
    private String titleTextColor;
    private String description;

    public String getId() {
        return id;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getPoints() {
        return points;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getDescription() {
        return description;
    }
}
