package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Daily check-in reply: the points of each day of the streak, the days checked in so far, whether today is one of
 * them, and after a check-in the points it earned.
 */
public class M_Win_DailyCheckinModel {
    private String message;
    private String earningPoint;
    private String points;
    private String checkinDay;
    private String isTodayCheckin;
    private List<String> checkinPoints;

    public String getMessage() {
        return message;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getPoints() {
        return points;
    }

    public String getCheckinDay() {
        return checkinDay;
    }

    public String getIsTodayCheckin() {
        return isTodayCheckin;
    }

    public List<String> getCheckinPoints() {
        return checkinPoints;
    }
}
