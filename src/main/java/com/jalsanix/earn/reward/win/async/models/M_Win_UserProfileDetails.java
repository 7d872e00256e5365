/*
 * Holds the signed-in user's profile. Because the login reply uses this type too, it starts with
 * the status, message, userToken, adFailUrl and tigerInApp fields that the other reply models
 * share. Every value is text, filled by reflection-based parsing, with only getters to read it.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * Signed-in user's profile; also the login reply.
 */
public class M_Win_UserProfileDetails {
    private String status;
    private String message;
    /**
     * userToken is the kind of value ApiInterface sends in its Token header.
     */
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private String userId;
    private String emailId;
    private String firstName;
    private String lastName;
    private String profileImage;
    private String referralCode;
    /**
     * earningPoint is text, so it must be parsed before any arithmetic.
     */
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

    public String getUserId() {
        return userId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getEarningPoint() {
        return earningPoint;
    }
}
