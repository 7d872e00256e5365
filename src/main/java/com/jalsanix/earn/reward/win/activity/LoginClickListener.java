/*
 * Routes clicks on the login screen by action code. Code 0 checks an optional referral code; if it
 * passes or is blank, the code stores it on the activity's login request and launches the Google
 * sign-in intent through the activity's launcher. Any other code marks login as skipped in shared
 * preferences, opens the home screen on a first skip or when this activity is the task root, and
 * then finishes the activity. The listener reads the activity's referral field, login request,
 * sign-in client and launcher directly, so these must be set before any click.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;
import com.safedk.android.utils.Logger;

/**
 * Handles click listeners on M_Win_LoginActivity.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final M_Win_LoginActivity activity;
    /**
     * Selects the branch in onClick: 0 is the login button, and any other value is treated as
     * skip.
     */
    public final int action;

    public LoginClickListener(M_Win_LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // login button click
                M_Win_CommonMethods.hideKeyboard(v, activity);
                // A code that is blank after trimming skips validation and goes straight to
                // sign-in in the else branch.
                if (activity.referralCodeField.getText().toString().trim().length() > 0) {
                    // The length must be 6 to 10 inclusive, so "AB12" (4 characters) gets the
                    // invalid-code alert.
                    if (activity.referralCodeField.getText().toString().trim().length() >= 6 && activity.referralCodeField.getText().toString().trim().length() <= 10) {
                        String word = activity.referralCodeField.getText().toString().trim();
                        // Scans each character: a digit or uppercase letter advances j, and any
                        // other character shows the alert and returns. Sign-in launches only when
                        // j reaches the length, so "ABC12x" stops at 'x' while "ABC123" launches
                        // once and the loop then exits.
                        int j = 0;
                        while (true) {
                            if (j >= word.length()) {
                                break;
                            }
                            if (Character.isDigit(word.charAt(j)) || Character.isUpperCase(word.charAt(j))) {
                                j++;
                                // True only right after the last character passes, so the launch
                                // happens at most once per click.
                                if (j >= word.length()) {
                                    // Stores the trimmed text, the value the checks ran on.
                                    activity.loginRequest.setReferralCode(activity.referralCodeField.getText().toString().trim());
                                    Intent signInIntent = activity.googleSignInClient.getSignInIntent();
                                    activity.signInLauncher.launch(signInIntent);
                                }
                            } else {
                                M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Please enter valid referral code", false);
                                return;
                            }
                        }
                    } else {
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Please enter valid referral code", false);
                    }
                } else {
                    // A blank code is stored as the empty trimmed string.
                    activity.loginRequest.setReferralCode(activity.referralCodeField.getText().toString().trim());
                    Intent signInIntent = activity.googleSignInClient.getSignInIntent();
                    activity.signInLauncher.launch(signInIntent);
                }
                break;
            default: // skip button click
                // Set on every skip click, before deciding whether to open home.
                M_Win_SharedPrefs.getInstance().putBoolean("isSkippedLogin", true);
                // Home opens when isFirstLogin is unset or true, or when no activity sits below
                // this one in the task. Otherwise finish alone returns to the screen beneath.
                if (M_Win_SharedPrefs.getInstance().preferences
                        .getBoolean("isFirstLogin", true) || activity.isTaskRoot()) {
                    // Cleared so that later skips from a non-root login screen only finish.
                    M_Win_SharedPrefs.getInstance().putBoolean("isFirstLogin", false);
                    Intent intent = new Intent(activity, M_Win_HomeActivity.class);
                    intent.putExtra("isFromLogin", true);
                    startActivityLogged(activity, intent);
                }
                activity.finish();
                break;
        }
    }

    /**
     * Logs a fixed debug line through Logger even when the intent is null, then starts the
     * activity only for a non-null intent.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
