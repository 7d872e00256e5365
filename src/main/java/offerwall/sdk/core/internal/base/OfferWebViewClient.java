/*
 * Decides how the offer WebView handles each navigation. Partner-scheme links call
 * ApkInstaller.checkCompleted, and store or intent links go to MarketLinkHandler.handle; either
 * one closes the activity when it returns true. Links ending in .apk are passed to
 * ApkInstaller.install. Any other URL is loaded into the activity's own web view. Any exception
 * stops the navigation by returning true.
 */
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
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Log.d("garmeZaSdk", "WebView onPageFinished: " + url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        Log.d("garmeZaSdk", "WebView onPageStarted: " + url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("garmeZaSdk", "WebView shouldOverrideUrlLoading: " + url);
        try {
            // When checkCompleted returns false, the default WebViewClient result (false) lets the
            // WebView load the URL itself.
            if (url.startsWith("partnerapp://") || url.startsWith("partnerwallet://")) {
                if (!ApkInstaller.checkCompleted(this.activity.context, this.activity.extraData)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                this.activity.finish();
                return true;
            } else if (url.startsWith("market://details?") || url.startsWith("https://play.google.com/store/apps/details?") || url.startsWith("android-app://") || url.startsWith("intent://")) {
                // Only a successful handoff closes the activity; otherwise the WebView follows the
                // link normally.
                if (!MarketLinkHandler.handle(this.activity.context, url)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                this.activity.finish();
                return true;
            } else {
                // Ignore the query string when checking for an APK link
                String path = url;
                if (path.lastIndexOf("?") != -1) {
                    path = path.substring(0, path.lastIndexOf("?"));
                }
                if (path.toLowerCase().endsWith(".apk")) {
                    try {
                        // If install returns false or throws, control falls through and the APK
                        // URL is loaded in the web view instead.
                        if (ApkInstaller.install(this.activity.context, url)) {
                            this.activity.finish();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Loading the URL explicitly and returning true keeps every other link inside this
                // activity's web view.
                this.activity.webView.loadUrl(url);
                return true;
            }
        } catch (Exception e2) {
            // Returning true on any error means the WebView does not load the URL.
            return true;
        }
    }
}
