package offers.sdk.core.lib.util.system;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Tasks that are kept track of need usage access, to see the offer app in use. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
