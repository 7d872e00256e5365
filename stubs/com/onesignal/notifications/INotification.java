package com.onesignal.notifications;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's push notification (OneSignal is not served): its title, body and data.
 */
public interface INotification {
    String getTitle();

    String getBody();

    JSONObject getAdditionalData();
}
