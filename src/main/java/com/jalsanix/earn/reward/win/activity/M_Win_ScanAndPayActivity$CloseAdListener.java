package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;

/**
 * The scan-and-pay ad's callback: the same as the check-in dialog's, the dialog closes once the ad is dismissed or
 * did not load.
 */
public final class M_Win_ScanAndPayActivity$CloseAdListener extends M_Win_DailyCheckinActivity$DialogAdListener {
    public M_Win_ScanAndPayActivity$CloseAdListener(Dialog dialog) {
        super(dialog);
    }
}
