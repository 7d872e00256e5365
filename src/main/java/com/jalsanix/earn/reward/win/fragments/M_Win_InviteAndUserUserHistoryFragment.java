package com.jalsanix.earn.reward.win.fragments;

/**
 * The invite history tab of the invited users: one row a user who signed in with the referral code, the no-data
 * text when none. It lists its items as the points tab does.
 */
public class M_Win_InviteAndUserUserHistoryFragment extends M_Win_InviteAndEarnPointHistoryFragment {
}
