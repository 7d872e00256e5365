package com.onesignal.inAppMessages.internal.display.impl;

/**
 * Stand-in for OneSignal's in-app message WebViewManager (OneSignal is not served): it keeps the last value that
 * the page's script returned.
 */
public class WebViewManager {
    public String lastValue;

    public static void a(WebViewManager manager, String value) {
        manager.lastValue = value;
    }
}
