package overseas.sdk.core.internal.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** After the permission tips: opens the settings where the user grants the offer wall usage access. */
public final class TaskDialogHelper {
    private TaskDialogHelper() {
    }

    public static void handleDismiss(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
