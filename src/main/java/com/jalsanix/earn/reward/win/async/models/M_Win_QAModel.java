/*
 * Holds the common reply fields, the FAQ entries as M_Win_QAListItem, a home note, and one
 * M_Win_HomeDataItem for top ads. Because it also serves the ticket details reply, a given reply
 * may fill only part of it.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * FAQ reply; also the ticket details reply.
 */
public class M_Win_QAModel {
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private List<M_Win_QAListItem> FAQList;
    private String homeNote;
    private M_Win_HomeDataItem topAds;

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

    public List<M_Win_QAListItem> getFAQList() {
        return FAQList;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public M_Win_HomeDataItem getTopAds() {
        return topAds;
    }
}
