/*
 * Bundles the invite screen data: the user's referral code, the text and image to share, the guide
 * steps, and two lists of M_Win_WalletListItem. pointHistory and invitedUsers use that same entry
 * type, so both lists have the same fields per row.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * Invite and earn reply: how it works, the user's referral code and invite, and the invite history.
 */
public class M_Win_InviteAndEarnResponseModel {
    private String referralCode;
    private String shareText;
    private String shareImage;
    private List<M_Win_InviteHowToWork> howToWork;
    private List<M_Win_WalletListItem> pointHistory;
    private List<M_Win_WalletListItem> invitedUsers;

    public String getReferralCode() {
        return referralCode;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareImage() {
        return shareImage;
    }

    public List<M_Win_InviteHowToWork> getHowToWork() {
        return howToWork;
    }

    public List<M_Win_WalletListItem> getPointHistory() {
        return pointHistory;
    }

    public List<M_Win_WalletListItem> getInvitedUsers() {
        return invitedUsers;
    }
}
