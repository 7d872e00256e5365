/*
 * Opening screen for a logged-out user. onCreate locks portrait, applies the shared window
 * settings and sets the welcome layout. The login button starts the login screen and then closes
 * this one.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * Shown to a user who is not logged in: the welcome, and the way to login.
 */
public class M_Win_WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_welcome);
        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            startActivity(new Intent(this, M_Win_LoginActivity.class));
            // Finishing takes the welcome screen off the back stack, so Back from login does not
            // return here.
            finish();
        });
    }
}
