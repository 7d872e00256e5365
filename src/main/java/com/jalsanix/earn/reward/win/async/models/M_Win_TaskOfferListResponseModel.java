/*
 * Mirrors one page of the task offer list reply. It holds the status and session fields that the
 * other reply models share, the main and horizontal offer lists, the offer counts and paging
 * values, and the banner, note, ad and slider for the screen. Gson fills it by field name and
 * nothing here writes it. A list or object the reply leaves out stays null, since no field is
 * given a default.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * One page of task offers.
 */
public class M_Win_TaskOfferListResponseModel {
    /**
     * Kept as text. Per M_Win_CommonMethods.handleInvalidSession, "5" means the session is no
     * longer valid.
     */
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    private List<M_Win_TaskOfferListItem> taskOffers;
    private String allTaskCount;
    private String highPointTaskCount;
    /**
     * This is the same item type as taskOffers, so one row binding can serve both lists.
     */
    private List<M_Win_TaskOfferListItem> horizontalTaskList;
    private String horizontalTaskLabel;
    /**
     * totalPage is the only number in the reply; currentPage is text and must be parsed before it
     * can be compared with totalPage.
     */
    private long totalPage;
    private String currentPage;
    private String topBannerImage;
    private String topBannerImageScreenNo;
    private String homeNote;
    /**
     * topAds is a single item of the kind M_Win_CommonMethods.showTopAds draws, where an image
     * ending in ".json" plays as Lottie.
     */
    private M_Win_HomeDataItem topAds;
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

    public List<M_Win_TaskOfferListItem> getTaskOffers() {
        return taskOffers;
    }

    public String getAllTaskCount() {
        return allTaskCount;
    }

    public String getHighPointTaskCount() {
        return highPointTaskCount;
    }

    public List<M_Win_TaskOfferListItem> getHorizontalTaskList() {
        return horizontalTaskList;
    }

    public String getHorizontalTaskLabel() {
        return horizontalTaskLabel;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTopBannerImage() {
        return topBannerImage;
    }

    public String getTopBannerImageScreenNo() {
        return topBannerImageScreenNo;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public M_Win_HomeDataItem getTopAds() {
        return topAds;
    }

    public List<M_Win_SliderItem> getHomeSlider() {
        return homeSlider;
    }
}
