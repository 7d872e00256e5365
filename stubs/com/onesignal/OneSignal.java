package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;
import com.onesignal.notifications.INotificationsManager;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's push service (OneSignal is not served). initWithContext keeps the app's context; the
 * permission request reports whether the app holds POST_NOTIFICATIONS. deliverNotification stands for a push
 * arriving from OneSignal's servers: it hands the push to the notification service extension that the app's manifest
 * names ("com.onesignal.NotificationServiceExtension"), and shows nothing itself.
 */
public class OneSignal {
    private static Context context;

    private static final INotificationsManager NOTIFICATIONS = (fallbackToSettings, continuation) -> {
        continuation.resumeWith(context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);
        return null;
    };

    public static void initWithContext(Context appContext, String appId) {
        context = appContext.getApplicationContext();
    }

    public static INotificationsManager getNotifications() {
        return NOTIFICATIONS;
    }

    public static void deliverNotification(String title, String body, JSONObject additionalData) throws Exception {
        String extension = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.onesignal.NotificationServiceExtension");
        INotification notification = new INotification() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getBody() {
                return body;
            }

            @Override
            public JSONObject getAdditionalData() {
                return additionalData;
            }
        };
        ((INotificationServiceExtension) Class.forName(extension).getDeclaredConstructor().newInstance()).onNotificationReceived(new INotificationReceivedEvent() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public INotification getNotification() {
                return notification;
            }

            @Override
            public void preventDefault() {
            }
        });
    }
}
