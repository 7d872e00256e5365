/*
 * Holds one invite history row as text. M_Win_InviteAndEarnPointHistoryFragment hands a list of
 * these to M_Win_InvitedUsersListHistoryAdapter.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One invited user in the invite history.
 */
public class M_Win_WalletListItem {
    private String firstName;
    private String lastName;
    private String settleAmount;
    /**
     * Raw text; M_Win_CommonMethods.formatDate reformats a "yyyy-MM-dd HH:mm:ss" value and returns
     * anything else unchanged.
     */
    private String entryDate;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getEntryDate() {
        return entryDate;
    }
}
