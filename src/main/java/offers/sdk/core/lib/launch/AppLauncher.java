/*
 * Three of the methods start an activity with FLAG_ACTIVITY_NEW_TASK so that a non-activity
 * context can start it, and isInstalled only checks. All of them report the outcome as a boolean
 * instead of throwing.
 */
package offers.sdk.core.lib.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opens an offer's app: by an android-app link, by its package, or on Google Play. */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static boolean openByIntent(Context context, String link) {
        try {
            // Parses an android-app URI into an intent; a malformed link or no app to handle it is
            // caught and returns false.
            Intent intent = Intent.parseUri(link, Intent.URI_ANDROID_APP_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean openGooglePlay(Context context, String link) {
        try {
            // Pinned to the Play Store package, so without it startActivity throws and false is
            // returned.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
