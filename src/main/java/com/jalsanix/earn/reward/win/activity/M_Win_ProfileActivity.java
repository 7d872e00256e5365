/*
 * Shows the signed-in user's profile from the JSON that shared preferences hold under
 * "UserDetails", parsed with Gson into M_Win_UserProfileDetails, together with the stored earning
 * points. All of it happens once in onCreate; only the profile picture is fetched, through Glide.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_UserProfileDetails;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * The signed-in user's details as the login stored them: picture, name, email and referral code, with the points.
 */
public class M_Win_ProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_profile);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // The stored JSON is parsed on every open, so the screen shows whatever the last write to
        // "UserDetails" left there.
        M_Win_UserProfileDetails user = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("UserDetails"), M_Win_UserProfileDetails.class);
        ((TextView) findViewById(R.id.tvName)).setText(user.getFirstName() + " " + user.getLastName());
        ((TextView) findViewById(R.id.tvEmail)).setText(user.getEmailId());
        ((TextView) findViewById(R.id.tvReferralCode)).setText(user.getReferralCode());
        // Points come from the preferences' EarningPoint, not from the user object, so they
        // reflect the balance most recently saved there.
        M_Win_CommonMethods.setPointsText(findViewById(R.id.tvPoints), M_Win_SharedPrefs.getInstance().getEarningPoint());
        // The picture is loaded only when its URL is neither null nor empty; otherwise the image
        // view keeps what the layout gives it.
        if (!M_Win_CommonMethods.isStringNullOrEmpty(user.getProfileImage())) {
            Glide.with(this).load(user.getProfileImage()).into((ImageView) findViewById(R.id.ivProfilePic));
        }
    }
}
