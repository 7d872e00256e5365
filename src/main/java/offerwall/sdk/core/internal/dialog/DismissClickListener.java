/*
 * On click, closes the InfoDialog and then clears AppConfig's shared dialogShowing flag, so later
 * checks of that flag see no dialog open.
 */
package offerwall.sdk.core.internal.dialog;

import android.view.View;

import offers.sdk.core.lib.AppConfig;

public class DismissClickListener implements View.OnClickListener {
    public final InfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        AppConfig.getInstance().dialogShowing = false;
    }

    public DismissClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }
}
