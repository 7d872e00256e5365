/*
 * A mutable holder that is filled through its setters and read field by field by M_Win_LoginAsync
 * into the login JSON. Nothing is checked here. A field left unset stays null, and because
 * org.json removes a key on a null put, the request then omits that key.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * Account details sent with the login request.
 */
public class M_Win_LoginRequestModel {
    private String emailId;
    private String firstName;
    private String lastName;
    private String profileImage;
    private String referralCode;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
