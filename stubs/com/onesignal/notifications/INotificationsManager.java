package com.onesignal.notifications;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for OneSignal's notifications manager (OneSignal is not served).
 */
public interface INotificationsManager {
    Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation);
}
