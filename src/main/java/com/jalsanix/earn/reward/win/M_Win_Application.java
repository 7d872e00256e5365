package com.jalsanix.earn.reward.win;

import android.app.Application;

import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * Gives the static helpers (preferences, API client) the application context before any screen starts.
 */
public class M_Win_Application extends Application {
    public static M_Win_Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        M_Win_SharedPrefs.init(this);
    }
}
