package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

/**
 * The "already checked in" dialog's full-screen ad callback: the dialog closes after the ad.
 */
public final class M_Win_DailyCheckinActivity$10 extends M_Win_DailyCheckinActivity$6 {

    public M_Win_DailyCheckinActivity$10(Dialog dialog) {
        super(dialog);
    }
}
