/*
 * Holds a guide step's title, its icon and its points, with the points kept as text like the app's
 * other amounts.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One step of the invite guide.
 */
public class M_Win_InviteHowToWork {
    private String title;
    private String icon;
    private String points;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getPoints() {
        return points;
    }
}
