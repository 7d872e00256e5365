package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

/**
 * The check-in reward dialog's close button ad callback: as its "Ok", the dialog closes after the ad.
 */
public final class M_Win_DailyCheckinActivity$CloseAdListener extends M_Win_DailyCheckinActivity$DialogAdListener {

    public M_Win_DailyCheckinActivity$CloseAdListener(Dialog dialog) {
        super(dialog);
    }
}
