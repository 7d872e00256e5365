package offerwall.sdk.core.internal.base;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.youmi.overseas.android.base.YoumiWebActivity;

import offerwall.sdk.core.internal.web.ApkInstaller;
import offerwall.sdk.core.internal.web.MarketLinkHandler;

public class OfferWebViewClient extends WebViewClient {
    public final YoumiWebActivity activity;

    public OfferWebViewClient(YoumiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Log.d("garmeZaSdk", "WebView onPageFinished: " + str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        Log.d("garmeZaSdk", "WebView onPageStarted: " + str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Log.d("garmeZaSdk", "WebView shouldOverrideUrlLoading: " + str);
        try {
            if (str.startsWith("partnerapp://") || str.startsWith("partnerwallet://")) {
                if (!ApkInstaller.checkCompleted(this.activity.context, this.activity.extraData)) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                this.activity.finish();
                return true;
            } else if (str.startsWith("market://details?") || str.startsWith("https://play.google.com/store/apps/details?") || str.startsWith("android-app://") || str.startsWith("intent://")) {
                if (!MarketLinkHandler.handle(this.activity.context, str)) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                this.activity.finish();
                return true;
            } else {
                // Ignore the query string when checking for an APK link
                String str2 = str;
                if (str2.lastIndexOf("?") != -1) {
                    str2 = str2.substring(0, str2.lastIndexOf("?"));
                }
                if (str2.toLowerCase().endsWith(".apk")) {
                    try {
                        if (ApkInstaller.install(this.activity.context, str)) {
                            this.activity.finish();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.activity.webView.loadUrl(str);
                return true;
            }
        } catch (Exception e2) {
            return true;
        }
    }
}
