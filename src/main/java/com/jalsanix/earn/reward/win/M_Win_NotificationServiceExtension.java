package com.jalsanix.earn.reward.win;

import com.jalsanix.earn.reward.win.async.M_Win_ShowCustomNotificationAsync;
import com.onesignal.notifications.INotificationReceivedEvent;
import com.onesignal.notifications.INotificationServiceExtension;

import org.json.JSONObject;

/**
 * Receives each push from OneSignal (the manifest names it). A push whose data carries a "styleType" is shown in
 * that custom style with its "image"; "sticky" "1" keeps it until tapped. Other pushes OneSignal shows itself.
 */
public class M_Win_NotificationServiceExtension implements INotificationServiceExtension {
    @Override
    public void onNotificationReceived(INotificationReceivedEvent event) {
        JSONObject data = event.getNotification().getAdditionalData();
        if (data == null || !data.has("styleType")) {
            return;
        }
        event.preventDefault();
        new M_Win_ShowCustomNotificationAsync(event.getContext(), data.optString("styleType"), event.getNotification().getTitle(),
                event.getNotification().getBody(), data.optString("image"), data.optString("sticky").equals("1"), data.toString()).execute();
    }
}
