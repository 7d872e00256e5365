package overseas.sdk.core.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in the app that handles it (the browser for web links), and reads an app link's package. */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static boolean openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The package of an android-app:// link, or the "id" of a Google Play link; null for others. */
    public static String parsePackageName(String link) {
        Uri uri = Uri.parse(link);
        if ("android-app".equals(uri.getScheme())) {
            return uri.getHost();
        }
        return link.startsWith("https://play.google.com/store/apps/details?") ? uri.getQueryParameter("id") : null;
    }
}
