/*
 * Handles the buttons of the terms screen by a fixed action index. Index 0 stores acceptance in
 * preferences and opens the main screen, passing on the caller's app, user, account and
 * advertising identifiers. Index 1 opens the privacy policy in a browser, 2 closes the screen, and
 * any other value opens the terms page. Every activity start goes through safeStartActivity, which
 * skips a null intent.
 */
package io.melrafen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

public final class TermsActionListener implements View.OnClickListener {
    public final int actionIndex;
    public final TermAndConditionsActivity activity;

    public TermsActionListener(TermAndConditionsActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // The index is fixed when the listener is built, so one instance always performs the same
        // action.
        switch (actionIndex){
            case 0:
                // Remembering the acceptance and opening the main screen.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("termsAndConditionsAccepted", true);
                // apply() commits the change in memory at once and writes it to disk in the
                // background, so the flag can be read back before the write ends.
                editor.apply();
                Intent intent = new Intent(activity, melrafenMainActivity.class);
                intent.putExtra("appId", activity.appId);
                intent.putExtra("userId", activity.userId);
                intent.putExtra("accountId", activity.accountId);
                intent.putExtra("gaId", activity.gaId);
                // Finishing before the main screen starts keeps the terms screen off the back
                // stack, so Back from the main screen does not return to it.
                activity.finish();
                safeStartActivity(activity, intent);
                break;
            case 1:
                safeStartActivity(activity,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://offerwall.example/privacypolicy")));
                break;
            case 2:
                activity.finish();
                break;
            // Catches every index other than 0, 1 and 2; for example, 3 or -1 opens the terms and
            // conditions page.
            default:
                safeStartActivity(activity,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://offerwall.example/termsandconditions")));
                break;
        }

    }

    // Starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
