package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google's account picker: it signs in the account that the "signin.account" setting (a system
 * property, "Display Name <email>" with an optional " photoUrl" after it) names, and with none set it is cancelled.
 */
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("signin.account", "").trim();
        int open = account.indexOf('<');
        int close = account.indexOf('>');
        if (open < 0 || close < open) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("displayName", account.substring(0, open).trim());
            data.putExtra("email", account.substring(open + 1, close).trim());
            String photoUrl = account.substring(close + 1).trim();
            data.putExtra("photoUrl", photoUrl.isEmpty() ? null : photoUrl);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
