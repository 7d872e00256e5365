/*
 * Picks a handler by URL prefix: intent URLs are parsed and started here, android-app URLs go to
 * AppLauncher.openByIntent, and anything else goes to the Play Store. Each path returns false
 * instead of throwing.
 */
package offerwall.sdk.core.internal.web;

import android.content.Context;
import android.content.Intent;

import offers.sdk.core.lib.launch.AppLauncher;

/** Opens the store and app links that an offer's web page leads to. */
public final class MarketLinkHandler {
    private MarketLinkHandler() {
    }

    /**
     * url must not be null, since startsWith is called on it first.
     */
    public static boolean handle(Context context, String url) {
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return url.startsWith("android-app://") ? AppLauncher.openByIntent(context, url) : AppLauncher.openGooglePlay(context, url);
    }
}
