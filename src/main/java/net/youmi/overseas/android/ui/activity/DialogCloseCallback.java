package net.youmi.overseas.android.ui.activity;

import offers.sdk.core.internal.dialog.UnfinishedTaskDialog;

/**
 * Holds the activity that opened the unfinished-task dialog, for its close callback.
 */
public class DialogCloseCallback implements UnfinishedTaskDialog.Callback {

    public final YoumiGarmeZaActivity activity;

    public DialogCloseCallback(YoumiGarmeZaActivity activity) {
        this.activity = activity;
    }
}
