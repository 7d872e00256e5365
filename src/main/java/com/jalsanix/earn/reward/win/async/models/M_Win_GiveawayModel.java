package com.jalsanix.earn.reward.win.async.models;

/**
 * Giveaway code reply; also the UPI validation reply.
 */
public class M_Win_GiveawayModel {
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private String name;
    private String earningPoint;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getAdFailUrl() {
        return adFailUrl;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    // The balance after a giveaway code's points.
    public String getEarningPoint() {
        return earningPoint;
    }

    // The payee's name of a valid UPI ID.
    public String getName() {
        return name;
    }
}
