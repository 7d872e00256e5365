package offerwall.sdk.core.internal.web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import offers.sdk.core.lib.launch.AppLauncher;

/** An offer page's APK links: downloads the APK for the system to install; a partner link checks the install. */
public final class ApkInstaller {
    private ApkInstaller() {
    }

    /** The offer's app (the page's extra data) is installed. */
    public static boolean checkCompleted(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && AppLauncher.isInstalled(context, packageName);
    }

    public static boolean install(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        return true;
    }
}
