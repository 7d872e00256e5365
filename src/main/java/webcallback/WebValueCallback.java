/*
 * A WebView value callback that casts each received value to String and passes it, with the stored
 * target, to one of three static handlers chosen by the type code.
 */
package webcallback;

import android.webkit.ValueCallback;

import com.onesignal.inAppMessages.internal.display.impl.WebViewManager;
import com.pubscale.sdkone.offerwall.ui.webview.CustomWebView;

import kotlin.jvm.functions.Function1;

public final class WebValueCallback implements ValueCallback {
    public final int type;
    /**
     * Cast to Function1 for codes 0 and 1 and to WebViewManager for any other code, so the target
     * must match the code it was built with.
     */
    public final Object target;

    public WebValueCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        switch (type) {
            case 0:
                CustomWebView.d((Function1) target, (String) obj);
                return;
            case 1:
                CustomWebView.b((Function1) target, (String) obj);
                return;
            default:
                WebViewManager.a((WebViewManager) target, (String) obj);
                return;
        }
    }
}
