/*
 * Groups stateless static one-call wrappers used from several classes. They cover broadcast
 * receiver registration with an export flag, an ISO-style date formatter, package change queries,
 * a FileSystemException factory, precise media seeking, and notification channels and builders.
 * Each method builds or calls straight through and keeps nothing between calls.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ChangedPackages;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.file.FileSystemException;
import java.time.format.DateTimeFormatter;

/**
 * Static wrappers around platform APIs of newer Android versions.
 */
public abstract class NotificationHelper {

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
     */
    public static void registerSplashReceiver(M_Win_SplashScreenActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static DateTimeFormatter createIsoDateFormatter() {
        // Milliseconds follow the seconds, and ZZZZZ prints the offset with a colon, such as
        // +05:30, or Z for a zero offset.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
    }

    public static ChangedPackages getChangedPackages(PackageManager packageManager) {
        // Sequence number 0 asks for changes since the earliest sequence. The platform returns
        // null when nothing has changed.
        return packageManager.getChangedPackages(/* sequenceNumber= */ 0);
    }

    public static FileSystemException createFileSystemException(String message) {
        return new FileSystemException(message);
    }

    public static void seekMediaPlayer(MediaPlayer player, long seekTime) {
        // The time is in milliseconds. SEEK_CLOSEST moves to the nearest frame rather than to a
        // sync frame.
        player.seekTo(seekTime, MediaPlayer.SEEK_CLOSEST);
    }

    /**
     * High importance lets notifications on this channel make sound and appear as heads-up.
     */
    public static NotificationChannel createPlaytimeChannel(String appName) {
        return new NotificationChannel(
                "playtime_default",
                appName,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static Notification.Builder createPlaytimeNotificationBuilder(Context service) {
        // Uses the same channel id as createPlaytimeChannel. That channel must be registered with
        // NotificationManager before notifications built here can appear.
        return new Notification.Builder(service, "playtime_default");
    }

    public static NotificationChannel createSyncChannel() {
        final String name = "Sync Data";
        final String id = "sync_channel_id";
        // Low importance shows the notification without sound.
        final int importance = NotificationManager.IMPORTANCE_LOW;
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Delegates to createNotificationChannel with the fixed id "channel_01" and high importance.
     */
    public static NotificationChannel createDefaultChannel(String channelName) {
        final String channelId = "channel_01";
        final int importance = NotificationManager.IMPORTANCE_HIGH;

        return createNotificationChannel(channelId, channelName, importance);
    }

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static void doNothing() {
    }

    public static void registerActivityReceiver(final AppCompatActivity activity, final BroadcastReceiver receiver, IntentFilter filter) {
        // Unlike the splash and home variants, this registration uses RECEIVER_EXPORTED, so other
        // apps' broadcasts can reach the receiver.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerHomeReceiver(M_Win_HomeActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

}
