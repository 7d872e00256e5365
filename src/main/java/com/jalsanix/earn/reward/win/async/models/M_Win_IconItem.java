/*
 * Holds one icon entry: its title, image, label, blink flag and target URL, all strings and
 * read-only after parsing. It has the same label and isBlink pair as the home section class.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One social media icon of the giveaway screen.
 */
public class M_Win_IconItem {
    private String title;
    private String icon;
    private String label;
    private String isBlink;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getIsBlink() {
        return isBlink;
    }

    public String getUrl() {
        return url;
    }
}
