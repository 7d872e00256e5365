/*
 * Downloads an image from a URL and then posts a system notification built from a JSON payload,
 * using one of six layouts. The constructor stores the text fields and reads the offer fields from
 * the JSON. execute() then runs doInBackground on a worker thread to fetch the bitmap.
 * onPostExecute then runs on the main thread: it reads the JSON again to choose the icons and the
 * notification id, builds the notification for the style type and posts it. A failed download
 * leaves the bitmap null, and onPostExecute still runs with it; an error inside onPostExecute is
 * caught and nothing is posted.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_SplashScreenActivity;
import com.jalsanix.earn.reward.win.activity.NotificationHelper;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

/**
 * The String arguments passed to execute are ignored. Integer progress is never published. The
 * Bitmap is the downloaded image handed to onPostExecute.
 */
public class M_Win_ShowCustomNotificationAsync extends AsyncTask<String, Integer, Bitmap> {

    /**
     * Used on the main thread in onPostExecute for resources, the package name and the
     * notification service, so it must stay valid until the task finishes.
     */
    public Context context;
    public String title;
    public String description;
    public String imageUrl;
    /**
     * Raw payload. onPostExecute parses it again for the icon and the id, and forwards it
     * unchanged to the splash screen.
     */
    public String json;
    /**
     * Selects the layout. Only "1" to "6" post anything; any other value builds no notification at
     * all.
     */
    public String styleType;
    /**
     * Drives both setAutoCancel and setOngoing. True makes the notification ongoing and also
     * dismissed on tap; false gives neither.
     */
    public boolean sticky;
    /**
     * Read only by style "5"; stays null when the constructor's parse fails before reaching it.
     */
    public String points;
    public String buttonName, buttonColor;

    /**
     * All JSON reading for the offer fields happens here, once, on the calling thread. title,
     * description and imageUrl are kept exactly as given: imageUrl feeds the download, and title
     * also names the channel request on newer devices.
     */
    public M_Win_ShowCustomNotificationAsync(Context context, String styleType, String title, String description, String imageUrl, boolean sticky, String json) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.json = json;
        this.styleType = styleType;

        this.sticky = sticky;


        try {

            // The three reads share one try, so the first missing key makes getString throw and
            // skips the rest. A payload without "points" leaves all three null; one without
            // "btnColor" sets only the first two.
            points = new JSONObject(json).getString("points");
            buttonName = new JSONObject(json).getString("btnName");
            buttonColor = new JSONObject(json).getString("btnColor");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Set by whichever style branch builds the notification; it stays null if styleType matches
     * none of the styles or an earlier step throws.
     */
    public Notification notification = null;

    /**
     * Runs on the worker thread. It opens imageUrl through Firebase Performance's instrumented
     * connection, so the request is recorded as a network trace, then decodes the body with
     * BitmapFactory. Any exception (bad URL, no network, or an HTTP error status that makes
     * getInputStream throw) is printed, and null is returned. BitmapFactory also yields null for
     * data it cannot decode.
     */
    @Override
    public final Bitmap doInBackground(String... arg0) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(imageUrl).openConnection());
            connection.setDoInput(true);
            // 300000 ms is five minutes, and it covers only the connect phase; no read timeout is
            // set.
            connection.setConnectTimeout(300000);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs on the main thread after the download finishes. The bitmap argument may be null, and
     * every image view below simply receives it as is.
     */
    @Override
    public final void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        try {
            // A payload that is not valid JSON throws here into the outer catch, so nothing is
            // posted.
            JSONObject jsonObject = new JSONObject(json);
            // These are the defaults. No "icon", or a value that matches none of the names below,
            // keeps the launcher icon and the status icon. Matching is exact and case-sensitive.
            Bitmap Icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            int SmallIcon = R.drawable.m_win_ic_stat_name;

            // optString returns "" for a missing key, so the emptiness check keeps getString from
            // throwing. The branches are tried in order and the first exact match wins; for
            // example, "paytm" sets both the large icon and the small status icon to the paytm
            // drawable.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("fire")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_chingari);
                SmallIcon = R.drawable.m_win_ic_chingari;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("playtime")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_playtime);
                SmallIcon = R.drawable.m_win_ic_playtime;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("paytm")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_paytm);
                SmallIcon = R.drawable.m_win_ic_paytm;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("upi")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_upi);
                SmallIcon = R.drawable.m_win_ic_upi;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("code")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_redeem_code);
                SmallIcon = R.drawable.m_win_ic_redeem_code;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("whatsapp")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_whatsapp_png);
                SmallIcon = R.drawable.m_win_ic_whatsapp_png;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("success")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_success);
                SmallIcon = R.drawable.m_win_ic_success;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("free")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_free);
                SmallIcon = R.drawable.m_win_ic_free;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("fast_withdraw")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_fast_withdraw);
                SmallIcon = R.drawable.m_win_ic_fast_withdraw;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("instant_withdraw")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_instant_withdraw);
                SmallIcon = R.drawable.m_win_ic_instant_withdraw;

            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(jsonObject.optString("icon")) && jsonObject.getString("icon").equals("loot_now")) {
                Icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.m_win_ic_loot_now);
                SmallIcon = R.drawable.m_win_ic_loot_now;

            }


            // Both branches below overwrite this zero.
            int notification_id = 0;

            // Tapping opens the splash screen. With CLEAR_TOP and SINGLE_TOP, an instance already
            // in the task has the activities above it cleared, and that instance receives the
            // intent instead of a new copy being stacked.
            Intent intent = new Intent(context, M_Win_SplashScreenActivity.class);
            // The whole payload string travels under "bundle", so the receiving screen can read
            // every key, not only the ones used here.
            intent.putExtra("bundle", json);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A missing, empty or blank id falls back to a random value from 0 to 499. Two such
            // notifications can draw the same number and replace each other. A non-empty id must
            // parse as an int, or the whole notification is dropped.
            if (new JSONObject(json).optString("Notification_Id") != null && new JSONObject(json).optString("Notification_Id").trim().length() > 0) {
                notification_id = Integer.parseInt(new JSONObject(json).getString("Notification_Id"));
            } else {
                notification_id = new Random().nextInt(500);
            }

            // notification_id doubles as the PendingIntent request code, so notifications with
            // different ids keep separate intents. When an id repeats, FLAG_UPDATE_CURRENT
            // replaces the earlier intent's extras with this payload. FLAG_IMMUTABLE stops the
            // receiving side from altering the intent.
            PendingIntent pendingNotification = PendingIntent.getActivity(context, notification_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // matches needs the regex to cover the whole string, and "1" has no special
            // characters, so this acts like equals("1"): "01" or "1 " match no style. A null
            // styleType throws and is caught below, so no notification is posted.
            if (styleType.matches("1")) {
                //normal notification (bigview with big picture)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.doNothing();
                    // Lights and vibration must be set before createNotificationChannel, because
                    // Android fixes these settings once a channel with that id exists.
                    // Re-registering an existing id does not change them.
                    NotificationChannel mChannel = NotificationHelper.createDefaultChannel(title);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);
                    // Style 1 on Android O and later uses the standard title and text plus a big
                    // picture of the downloaded bitmap, with the description as the summary.
                    // setChannelId ties it to the channel just registered.
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContentText(description).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setLargeIcon(Icon).setAutoCancel(sticky).setOngoing(sticky).setChannelId(mChannel.getId()).setStyle(new Notification.BigPictureStyle().bigPicture(bitmap).setSummaryText(description)).build();
                } else {
                    // The pre-O branch has the same picture style but no setContentText, so the
                    // description reaches this notification only through setSummaryText.
                    this.notification = new Notification.Builder(context).setContentTitle(title)
                            .setSmallIcon(SmallIcon)
                            .setContentIntent(pendingNotification)
                            .setLargeIcon(Icon)
                            .setAutoCancel(sticky)
                            .setOngoing(sticky)
                            .setStyle(new Notification.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setSummaryText(description))// image in notification (bigstyle)
                            .build();

                }
                // These bits ask for the default sound and vibration on versions before O. From O
                // on, the channel's own settings decide these instead.
                this.notification.defaults |= Notification.DEFAULT_SOUND;
                this.notification.defaults |= Notification.DEFAULT_VIBRATE;
                // Posting with an id that is already on screen replaces that notification in place
                // rather than adding another.
                notificationManager.notify(notification_id, this.notification);
            } else if (styleType.matches("2")) {
                //Remote view notification
                RemoteViews normalRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_image_title_desc);
                normalRemoteViews.setTextViewText(R.id.txtNotiTitle, title);
                normalRemoteViews.setTextViewText(R.id.txtNotiDesc, description);
                normalRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);

                // On O and later this expanded layout becomes the custom big content view. The
                // pre-O builder never attaches it, so older devices show only the collapsed layout
                // plus the large icon.
                RemoteViews expandedRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_title_image_desc);
                expandedRemoteViews.setTextViewText(R.id.txtNotiTitleBig, title);
                expandedRemoteViews.setTextViewText(R.id.txtNotiDescBig, description);
                expandedRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.doNothing();
                    NotificationChannel mChannel = NotificationHelper.createDefaultChannel(title);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);

                    // The O-and-later branch sets no large icon; in styles 2 to 6, Icon is used
                    // only by the pre-O builders.
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setCustomBigContentView(expandedRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setAutoCancel(sticky).setOngoing(sticky).setChannelId(mChannel.getId()).build();
                } else {
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setLargeIcon(Icon).setAutoCancel(sticky).setOngoing(sticky).build();
                }
                this.notification.defaults |= Notification.DEFAULT_SOUND;
                this.notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notification_id, this.notification);
            } else if (styleType.matches("3")) {
                //Remote view notification
                RemoteViews normalRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_image_title_desc);
                normalRemoteViews.setTextViewText(R.id.txtNotiTitle, title);
                normalRemoteViews.setTextViewText(R.id.txtNotiDesc, description);
                normalRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);
                // Style 3 differs from style 2 only in this expanded layout.
                RemoteViews expandedRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_full_image_title_desc_with_transparent_view);
                expandedRemoteViews.setTextViewText(R.id.txtNotiTitleBig, title);
                expandedRemoteViews.setTextViewText(R.id.txtNotiDescBig, description);
                expandedRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.doNothing();
                    NotificationChannel notificationChannel = NotificationHelper.createDefaultChannel(title);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);

                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setCustomBigContentView(expandedRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setAutoCancel(sticky).setOngoing(sticky).setChannelId(notificationChannel.getId()).build();
                } else {
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setLargeIcon(Icon).setAutoCancel(sticky).setOngoing(sticky).build();
                }

                this.notification.defaults |= Notification.DEFAULT_SOUND;
                this.notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notification_id, this.notification);
            } else if (styleType.matches("4")) {
                // Style 4's collapsed view shows only the image in ivSmallImage, with no title or
                // description text; its expanded view matches style 3.
                RemoteViews normalRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_only_image);
                normalRemoteViews.setImageViewBitmap(R.id.ivSmallImage, bitmap);
                RemoteViews expandedRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_full_image_title_desc_with_transparent_view);
                expandedRemoteViews.setTextViewText(R.id.txtNotiTitleBig, title);
                expandedRemoteViews.setTextViewText(R.id.txtNotiDescBig, description);
                expandedRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.doNothing();
                    NotificationChannel notificationChannel = NotificationHelper.createDefaultChannel(title);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);

                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setCustomBigContentView(expandedRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setAutoCancel(sticky).setOngoing(sticky).setChannelId(notificationChannel.getId()).build();
                } else {
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setLargeIcon(Icon).setAutoCancel(sticky).setOngoing(sticky).build();
                }

                this.notification.defaults |= Notification.DEFAULT_SOUND;
                this.notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notification_id, this.notification);
            } else if (styleType.matches("5")) {
                // A single RemoteViews instance serves as the collapsed content and, on O and
                // later, as the expanded content too.
                RemoteViews normalRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_task_offer);
                normalRemoteViews.setTextViewText(R.id.txtNotiTitleBig, title);
                normalRemoteViews.setTextViewText(R.id.txtNotiDescBig, description);
                // Each optional value replaces the layout's text only when it is present. A null
                // left by a failed constructor parse keeps whatever text the layout defines.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(points)) {
                    normalRemoteViews.setTextViewText(R.id.txtPoint, points);
                }
                if (!M_Win_CommonMethods.isStringNullOrEmpty(buttonName)) {
                    normalRemoteViews.setTextViewText(R.id.txtInstall, buttonName);
                }
                if (!M_Win_CommonMethods.isStringNullOrEmpty(buttonColor)) {
                    // buttonColor must be bare hex digits. For example, "FF5722" becomes "#FF5722"
                    // and parses to an opaque color, while eight digits such as "80FF5722" add
                    // alpha. A value that already starts with "#" becomes "##FF5722", which
                    // parseColor rejects; that throws into the outer catch, so nothing is posted.
                    String hexColor = "#" + buttonColor;
                    // setInt calls the named method on the view when the remote views are applied,
                    // so the name "setBackgroundColor" has to match the view's method exactly.
                    normalRemoteViews.setInt(R.id.txtInstall, "setBackgroundColor", Color.parseColor(hexColor));
                }
                normalRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.doNothing();
                    NotificationChannel notificationChannel = NotificationHelper.createDefaultChannel(title);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);

                    // The same object is passed to setContent and setCustomBigContentView, so
                    // expanding the notification shows the same layout again.
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setCustomBigContentView(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setAutoCancel(sticky).setOngoing(sticky).setChannelId(notificationChannel.getId()).build();
                } else {
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setLargeIcon(Icon).setAutoCancel(sticky).setOngoing(sticky).build();
                }

                this.notification.defaults |= Notification.DEFAULT_SOUND;
                this.notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notification_id, this.notification);
            } else if (styleType.matches("6")) {
                // Style 6 has only a collapsed custom view and never sets a big content view on
                // any version.
                RemoteViews normalRemoteViews = new RemoteViews(context.getPackageName(), R.layout.m_win_notification_image_title_desc);
                normalRemoteViews.setTextViewText(R.id.txtNotiTitle, title);
                normalRemoteViews.setTextViewText(R.id.txtNotiDesc, description);
                normalRemoteViews.setImageViewBitmap(R.id.ivNotiImageBig, bitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.doNothing();
                    NotificationChannel notificationChannel = NotificationHelper.createDefaultChannel(title);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);

                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setAutoCancel(sticky).setOngoing(sticky).setChannelId(notificationChannel.getId()).build();
                } else {
                    this.notification = new Notification.Builder(context).setContentTitle(title).setContent(normalRemoteViews).setSmallIcon(SmallIcon).setContentIntent(pendingNotification).setLargeIcon(Icon).setAutoCancel(sticky).setOngoing(sticky).build();
                }

                this.notification.defaults |= Notification.DEFAULT_SOUND;
                this.notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notification_id, this.notification);
            }

        } catch (Exception e) {
            // Catches failures from every step after the download: JSON parsing, the id parse, the
            // color parse and a null styleType. The error is printed and the notification is not
            // posted, though steps that already ran, such as channel creation, stay in effect.
            e.printStackTrace();
        }

    }
}
