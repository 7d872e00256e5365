package com.jalsanix.earn.reward.win.async.models;

/**
 * Reply carrying the user's point balance (withdraw, point balance, social task, scan and pay).
 */
public class M_Win_FinalWithdrawPointsResponseModel {
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private String earningPoint;
    private String paymentId;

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

    public String getEarningPoint() {
        return earningPoint;
    }

    // The scan-and-pay payment made, for its status and details.
    public String getPaymentId() {
        return paymentId;
    }
}
