/*
 * Closes the reward dialog with a fade-in/fade-out transition when run, so a Handler can post it
 * as a delayed dismissal.
 */
package net.youmi.overseas.android.ui.activity;

public class DismissTask implements Runnable {

    public final YoumiReceivePointDialog dialog;

    public DismissTask(YoumiReceivePointDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.finish();
        dialog.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
