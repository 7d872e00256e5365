package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * The launcher screen: after a short wait (with the splash ad when ads are on) it opens Home or Login.
 */
public class M_Win_SplashScreenActivity extends AppCompatActivity {
    public Handler handler;

    /**
     * Home when the user is logged in or skipped login, else Login. A tapped notification's payload is kept for Home.
     */
    public static void navigateToNext(M_Win_SplashScreenActivity activity) {
        String notification = activity.getIntent().getStringExtra("bundle");
        if (notification != null) {
            M_Win_SharedPrefs.getInstance().putString("notificationData", notification);
            M_Win_SharedPrefs.getInstance().putBoolean("isFromNotification", true);
        }
        boolean home = M_Win_SharedPrefs.getInstance().getBoolean("isLogin") || M_Win_SharedPrefs.getInstance().getBoolean("isSkippedLogin");
        activity.startActivity(new Intent(activity, home ? M_Win_HomeActivity.class : M_Win_LoginActivity.class));
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_splash);
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new SplashTimeoutRunnable(this, M_Win_CommonMethods.shouldShowAds() ? 0 : 1), 2000L);
    }
}
