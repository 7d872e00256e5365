/*
 * One withdraw amount as text. M_Win_CommonMethods.proceedWithdraw uses its title as the popup
 * heading and its hintName in both the prompt and the input hint.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One withdraw sub-option (amount) of a withdraw option.
 */
public class M_Win_WithdrawTypesItem {
    private String id;
    private String type;
    private String title;
    private String icon;
    private String minPoint;
    private String amount;
    private String hintName;
    /**
     * regxPatten is a pattern held as text, so it must be compiled before it can match anything.
     * minPoint and amount are text too and need parsing before comparison.
     */
    private String regxPatten;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getAmount() {
        return amount;
    }

    public String getHintName() {
        return hintName;
    }

    public String getRegxPatten() {
        return regxPatten;
    }
}
