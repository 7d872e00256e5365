/*
 * Mirrors the withdraw options reply. It holds the shared status and session fields, the option
 * list in type, a slider, and amount rows in data. Gson fills it by field name, and a list missing
 * from the reply stays null.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Withdraw options reply; the amounts of one option come in data.
 */
public class M_Win_WithdrawListResponseModel {
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    /**
     * Each option's isActive is text, so it is compared by value rather than tested as a boolean.
     */
    private List<M_Win_WithdrawType> type;
    private List<M_Win_SliderItem> homeSlider;
    /**
     * data holds the same row type whose title and hintName M_Win_CommonMethods.proceedWithdraw
     * puts in its popup.
     */
    private List<M_Win_WithdrawTypesItem> data;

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

    public List<M_Win_WithdrawType> getType() {
        return type;
    }

    public List<M_Win_SliderItem> getHomeSlider() {
        return homeSlider;
    }

    public List<M_Win_WithdrawTypesItem> getData() {
        return data;
    }
}
