package com.pubscale.sdkone.offerwall.ui.webview;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for PubScale's offer-wall CustomWebView (PubScale is not served): both script callbacks hand the value
 * that the page returned on to the caller's function.
 */
public class CustomWebView {
    public static void d(Function1 callback, String value) {
        callback.invoke(value);
    }

    public static void b(Function1 callback, String value) {
        callback.invoke(value);
    }
}
