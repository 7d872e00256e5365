/*
 * Carries one side menu entry as parsed text. screenNo is a screen code of the kind
 * M_Win_CommonMethods.openScreen switches on, and url is the address some of those codes use.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One side menu entry.
 */
public class M_Win_SubMenuListItem {
    private String title;
    private String icon;
    private String screenNo;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }
}
