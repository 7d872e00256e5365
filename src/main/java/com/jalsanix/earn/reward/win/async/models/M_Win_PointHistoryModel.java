/*
 * Serves two replies with one shape: a history row (id, type, title, points, entry date) and, for
 * scan-and-pay, the payment's status, payee, name, amount and note. It also carries the common
 * status, message and token fields of the other replies, so either role leaves some fields unset.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One entry of the user's point history (points are negative when taken), and the payment details reply for a
 * scan-and-pay entry.
 */
public class M_Win_PointHistoryModel {
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private String id;
    private String type;
    private String title;
    /**
     * Points are text, and a taken amount carries its minus sign inside the text, so parse before
     * summing.
     */
    private String points;
    private String entryDate;
    private String paymentStatus;
    private String payTo;
    private String name;
    private String amount;
    private String note;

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

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPayTo() {
        return payTo;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }
}
