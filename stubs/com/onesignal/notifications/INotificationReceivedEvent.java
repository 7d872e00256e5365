package com.onesignal.notifications;

import android.content.Context;

/**
 * Stand-in for OneSignal's received-push event (OneSignal is not served).
 */
public interface INotificationReceivedEvent {
    Context getContext();

    INotification getNotification();

    void preventDefault();
}
