package offers.sdk.core.lib.data.db;

import offerwall.sdk.internal.core.data.local.LocalData;

/** The offer apps already reported, per app key and package, with the time of the report. */
public final class RecordStore {
    private RecordStore() {
    }

    public static String find(String appKey, String packageName) {
        return LocalData.prefs().getString("record:" + appKey + ":" + packageName, null);
    }

    public static void save(String appKey, String packageName, String time) {
        LocalData.prefs().edit().putString("record:" + appKey + ":" + packageName, time).apply();
    }
}
