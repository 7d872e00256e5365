/*
 * Holds a ranked user's first and last name, profile image and points, all as text. No rank field
 * is held, so any rank has to come from the entry's position in its list.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One leaderboard entry.
 */
public class M_Win_PlaytimeLeaderboardItem {
    private String firstName;
    private String lastName;
    private String profileImage;
    private String points;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getPoints() {
        return points;
    }
}
