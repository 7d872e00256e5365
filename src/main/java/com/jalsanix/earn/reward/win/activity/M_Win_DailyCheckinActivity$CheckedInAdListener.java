package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

/**
 * The "already checked in" dialog's full-screen ad callback: the dialog closes after the ad.
 */
public final class M_Win_DailyCheckinActivity$CheckedInAdListener extends M_Win_DailyCheckinActivity$DialogAdListener {

    public M_Win_DailyCheckinActivity$CheckedInAdListener(Dialog dialog) {
        super(dialog);
    }
}
