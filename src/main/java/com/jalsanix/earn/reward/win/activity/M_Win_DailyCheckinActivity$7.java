package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

/**
 * The check-in reward dialog's close button ad callback: as its "Ok", the dialog closes after the ad.
 */
public final class M_Win_DailyCheckinActivity$7 extends M_Win_DailyCheckinActivity$6 {

    public M_Win_DailyCheckinActivity$7(Dialog dialog) {
        super(dialog);
    }
}
