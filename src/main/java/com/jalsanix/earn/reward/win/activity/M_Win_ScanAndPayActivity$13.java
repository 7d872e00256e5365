package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

/**
 * The scan-and-pay ad's callback: the same as the check-in dialog's, the dialog closes once the ad is dismissed or
 * did not load.
 */
public final class M_Win_ScanAndPayActivity$13 extends M_Win_DailyCheckinActivity$6 {
    public M_Win_ScanAndPayActivity$13(Dialog dialog) {
        super(dialog);
    }
}
