/*
 * Click listener for the home screen whose mode picks the action. Mode 0 exits the app, mode 1
 * dismisses the exit dialog, and any other mode opens the screen described by homeData's home
 * dialog.
 */
package com.jalsanix.earn.reward.win.activity;

import android.view.View;

import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final M_Win_HomeActivity activity;
    public final int mode;

    public HomeDialogClickListener(final M_Win_HomeActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.exitApp();
                break;
            case 1:
                activity.exitDialog.dismiss();
                break;
            default:
                // Passes the home dialog's screen number, title, url, id and image to openScreen,
                // with null for the argument between id and image.
                M_Win_CommonMethods.openScreen(activity, activity.homeData.getHomeDialog().getScreenNo(),
                        activity.homeData.getHomeDialog().getTitle(),
                        activity.homeData.getHomeDialog().getUrl(),
                        activity.homeData.getHomeDialog().getId(), null,
                        activity.homeData.getHomeDialog().getImage());
                break;
        }
    }
}
