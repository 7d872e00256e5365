/*
 * One withdraw option as text. isActive is a string, so callers must compare its value rather than
 * test it as a boolean.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One withdraw option.
 */
public class M_Win_WithdrawType {
    private String type;
    private String title;
    private String isActive;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIsActive() {
        return isActive;
    }
}
