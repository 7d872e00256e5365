package com.jalsanix.earn.reward.win;

import android.app.Application;

import com.jalsanix.earn.reward.win.activity.ContinueResultConsumer;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;
import com.onesignal.Continue;
import com.onesignal.OneSignal;

/**
 * Gives the static helpers (preferences, API client) the application context before any screen starts, and starts
 * the push service.
 */
public class M_Win_Application extends Application {
    public static M_Win_Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        M_Win_SharedPrefs.init(this);
        // Push notifications: OneSignal hands each push to M_Win_NotificationServiceExtension.
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id));
        OneSignal.getNotifications().requestPermission(true, Continue.with(new ContinueResultConsumer()));
    }
}
