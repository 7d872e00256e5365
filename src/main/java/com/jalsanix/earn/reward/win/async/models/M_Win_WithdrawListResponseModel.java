package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Withdraw options reply.
 */
public class M_Win_WithdrawListResponseModel {
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private List<M_Win_WithdrawType> type;
    private List<M_Win_SliderItem> homeSlider;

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
}
