package com.onesignal.notifications;

/**
 * Stand-in for OneSignal's notification service extension (OneSignal is not served): the app's class that the
 * manifest names receives each push before it is shown.
 */
public interface INotificationServiceExtension {
    void onNotificationReceived(INotificationReceivedEvent event);
}
