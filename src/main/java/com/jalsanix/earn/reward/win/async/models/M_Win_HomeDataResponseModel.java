/*
 * Carries the whole home reply. It holds the common status fields, the user's balance, ad ids and
 * ad switches, the side menu and social links, and the home sections. It also holds the dialogs,
 * the bottom grid, the update and welcome bonus settings, and the lists for the giveaway and watch
 * video screens. Switches and numbers all arrive as strings. Nested parts reuse
 * M_Win_HomeDataItem, M_Win_HomeDataListItem, M_Win_MenuDrawerListItem, M_Win_SliderItem and
 * M_Win_IconItem. Fields are private with getters only, so the rest of the app can read a parsed
 * reply but not change it.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Home screen settings and sections from the getHomeData reply.
 */
public class M_Win_HomeDataResponseModel {
    /**
     * status, message, userToken, adFailUrl and tigerInApp appear with the same names and types in
     * M_Win_FinalWithdrawPointsResponseModel, M_Win_GiveawayModel, M_Win_PointHistoryModel and
     * M_Win_QAModel.
     */
    private String status;
    private String message;
    private String userToken;
    private String adFailUrl;
    private String tigerInApp;
    /**
     * Like the earningPoint of the login and claim replies, the balance is text, not a number.
     */
    private String earningPoint;
    /**
     * The two native ad ids are kept as given; this class does not check for an empty or null id.
     */
    private String lovinNativeID;
    private String lovinSmallNativeID;
    private String isBackAdsInterstitial;
    private String isShowNativeAdsOnAppExit;
    private String rewardLabel;
    /**
     * menuBanner, homeDialog and exitDialog are single M_Win_HomeDataItem objects, not lists.
     */
    private M_Win_HomeDataItem menuBanner;
    private String telegramUrl;
    private String youtubeUrl;
    private String instagramUrl;
    private List<M_Win_MenuDrawerListItem> sideMenuList;
    private String isShowAdjoeLeaderboardIcon;
    private String isShowFooterTaskIcon;
    private String footerTaskIcon;
    private String isScanAndPayShow;
    /**
     * hotOffersScreenNo and isTaskVisibleScreenNo hold screen numbers as strings.
     */
    private String hotOffersScreenNo;
    private String isShowHotOffers;
    private String footerImage;
    private List<M_Win_HomeDataItem> storyView;
    private String isShowGiveawayCode;
    private String giveawayCode;
    private List<M_Win_SliderItem> homeSlider;
    private String homeNote;
    /**
     * Each entry of homeDataList may itself nest grid cells through gridData and items through
     * data.
     */
    private List<M_Win_HomeDataListItem> homeDataList;
    private M_Win_HomeDataItem homeDialog;
    private M_Win_HomeDataItem exitDialog;
    private String isShowHomeBottomSheet;
    /**
     * bottomGrid goes with its title, description and span; bottomGridSpan is a string, so a
     * layout must parse it.
     */
    private List<M_Win_HomeDataItem> bottomGrid;
    private String bottomGridTitle;
    private String bottomGridDesc;
    private String bottomGridSpan;
    /**
     * appVersion, isForceUpdate, appUrl and updateMessage are separate strings; this class does no
     * version comparison.
     */
    private String appVersion;
    private String isForceUpdate;
    private String appUrl;
    private String updateMessage;
    /**
     * isShowWelcomeBonusPopup, welcomeBonus and celebrationLottieUrl are independent strings;
     * nothing here ties the popup flag to a non-empty bonus.
     */
    private String isShowWelcomeBonusPopup;
    private String welcomeBonus;
    private String celebrationLottieUrl;
    /**
     * nextWithdrawAmount and pointValue are text, so any arithmetic needs parsing first, and the
     * standard parse methods throw on null or non-numeric text.
     */
    private String nextWithdrawAmount;
    private String pointValue;
    private String isTaskVisible;
    private String isTaskVisibleScreenNo;
    /**
     * giveawayCodeList and watchVideoList reuse the home item class, so a code row or video has
     * the same fields as a home item.
     */
    private List<M_Win_HomeDataItem> giveawayCodeList;
    private List<M_Win_IconItem> giveawaySocialMedia;
    private List<M_Win_HomeDataItem> watchVideoList;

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

    public String getLovinNativeID() {
        return lovinNativeID;
    }

    public String getLovinSmallNativeID() {
        return lovinSmallNativeID;
    }

    public String getIsBackAdsInterstitial() {
        return isBackAdsInterstitial;
    }

    public String getIsShowNativeAdsOnAppExit() {
        return isShowNativeAdsOnAppExit;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public M_Win_HomeDataItem getMenuBanner() {
        return menuBanner;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public List<M_Win_MenuDrawerListItem> getSideMenuList() {
        return sideMenuList;
    }

    public String getIsShowAdjoeLeaderboardIcon() {
        return isShowAdjoeLeaderboardIcon;
    }

    public String getIsShowFooterTaskIcon() {
        return isShowFooterTaskIcon;
    }

    public String getFooterTaskIcon() {
        return footerTaskIcon;
    }

    public String getIsScanAndPayShow() {
        return isScanAndPayShow;
    }

    public String getHotOffersScreenNo() {
        return hotOffersScreenNo;
    }

    public String getIsShowHotOffers() {
        return isShowHotOffers;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public List<M_Win_HomeDataItem> getStoryView() {
        return storyView;
    }

    public String getIsShowGiveawayCode() {
        return isShowGiveawayCode;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public List<M_Win_SliderItem> getHomeSlider() {
        return homeSlider;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public List<M_Win_HomeDataListItem> getHomeDataList() {
        return homeDataList;
    }

    public M_Win_HomeDataItem getHomeDialog() {
        return homeDialog;
    }

    public M_Win_HomeDataItem getExitDialog() {
        return exitDialog;
    }

    public String getIsShowHomeBottomSheet() {
        return isShowHomeBottomSheet;
    }

    public List<M_Win_HomeDataItem> getBottomGrid() {
        return bottomGrid;
    }

    public String getBottomGridTitle() {
        return bottomGridTitle;
    }

    public String getBottomGridDesc() {
        return bottomGridDesc;
    }

    public String getBottomGridSpan() {
        return bottomGridSpan;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getIsShowWelcomeBonusPopup() {
        return isShowWelcomeBonusPopup;
    }

    public String getWelcomeBonus() {
        return welcomeBonus;
    }

    public String getCelebrationLottieUrl() {
        return celebrationLottieUrl;
    }

    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public String getPointValue() {
        return pointValue;
    }

    public String getIsTaskVisible() {
        return isTaskVisible;
    }

    public String getIsTaskVisibleScreenNo() {
        return isTaskVisibleScreenNo;
    }

    // The giveaway screen's code rows and social media links.
    public List<M_Win_HomeDataItem> getGiveawayCodeList() {
        return giveawayCodeList;
    }

    public List<M_Win_IconItem> getGiveawaySocialMedia() {
        return giveawaySocialMedia;
    }

    // The videos of the watch videos screen.
    public List<M_Win_HomeDataItem> getWatchVideoList() {
        return watchVideoList;
    }
}
