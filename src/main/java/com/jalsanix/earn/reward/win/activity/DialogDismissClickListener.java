package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Handles dismissal of the Dialog when the Dialog's button is clicked.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Action to Perform on click.
     */
    public final int action;
    /**
     * The Dialog.
     */
    public final Dialog dialog;

    /**
     * @param dialog The Dialog.
     * @param action Action to perform on click.
     */
    public DialogDismissClickListener(
            Dialog dialog,
            int action
    ) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Performs an action on the calling View.
     */
    @Override
    public final void onClick(View v) {
        // Every action code, including unknown ones, dismisses the dialog.
        switch (action) {
            case 1:
                dialog.dismiss();
                break;

            case 0:
                dialog.dismiss();
                break;
            case 2:
                // Only action 2 checks for a null dialog. Every other case calls dismiss directly,
                // which throws NullPointerException on null.
                if (dialog != null) dialog.dismiss();
                break;

            case 3:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;

            case 5:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
