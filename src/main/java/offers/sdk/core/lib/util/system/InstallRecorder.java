package offers.sdk.core.lib.util.system;

import offerwall.sdk.internal.core.data.local.LocalData;

/** Records when the user was sent to install an offer's app, per app key and package. */
public final class InstallRecorder {
    public static final InstallRecorder INSTANCE = new InstallRecorder();

    public void record(String appKey, String packageName) {
        LocalData.prefs().edit().putLong("install:" + appKey + ":" + packageName, System.currentTimeMillis()).apply();
    }
}
