/*
 * Holds the wall activity for the unfinished-task dialog, which stores this object as its close
 * callback.
 */
package net.youmi.overseas.android.ui.activity;

import offerwall.sdk.core.internal.dialog.OffersDialog;

public class DialogCloseCallback implements OffersDialog.Callback {

    public final YoumiGarmeZaActivity activity;

    public DialogCloseCallback(YoumiGarmeZaActivity activity) {
        this.activity = activity;
    }
}
