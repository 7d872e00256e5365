/*
 * Loads the referral data and shows it. onCreate wires the three share buttons and starts the
 * request. showInviteData stores the model and fills in the code, the how-it-works list and a
 * two-page history pager. share downloads the invite picture and shares it with the model's text.
 * Until the data arrives, share does nothing.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_InviteGuideListAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_InviteHistoryTabAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_DownloadImageAsync;
import com.jalsanix.earn.reward.win.async.M_Win_GetInviteAndEarnDataAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_InviteAndEarnResponseModel;
import com.jalsanix.earn.reward.win.fragments.M_Win_InviteAndEarnPointHistoryFragment;
import com.jalsanix.earn.reward.win.fragments.M_Win_InviteAndUserUserHistoryFragment;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Invite and earn: the user's referral code, how it works, sharing the invite (Telegram, WhatsApp or any app) and two
 * history tabs, the points earned from invites and the invited users.
 */
public class M_Win_InviteAndEarnActivity extends AppCompatActivity {

    /**
     * Null until showInviteData runs; share reads it.
     */
    public M_Win_InviteAndEarnResponseModel inviteData;
    public ViewPager historyPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_invite_and_earn);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        historyPager = findViewById(R.id.viewPager);
        // "1" shares to Telegram, "2" to WhatsApp, anything else through the chooser.
        findViewById(R.id.btnShareTelegram).setOnClickListener(v -> share("1"));
        findViewById(R.id.btnShareWhatsapp).setOnClickListener(v -> share("2"));
        // Any target other than "1" or "2" goes through the chooser, and "3" is that case.
        findViewById(R.id.btnShareMore).setOnClickListener(v -> share("3"));
        new M_Win_GetInviteAndEarnDataAsync(this);
    }

    public void showInviteData(M_Win_InviteAndEarnResponseModel model) {
        inviteData = model;
        ((TextView) findViewById(R.id.tvReferralCode)).setText(model.getReferralCode());

        M_Win_InviteGuideListAdapter guideAdapter = new M_Win_InviteGuideListAdapter();
        // Copied into a new list, so the adapter holds its own list apart from the model's.
        guideAdapter.items = new ArrayList<>(model.getHowToWork());
        guideAdapter.activity = this;
        // A tap on a step only shows its title in a toast.
        guideAdapter.listener = (position, v) -> M_Win_CommonMethods.showToast(this, guideAdapter.items.get(position).getTitle());
        RecyclerView guideView = findViewById(R.id.rvInviteGuide);
        guideView.setLayoutManager(new LinearLayoutManager(this));
        guideView.setAdapter(guideAdapter);

        M_Win_InviteHistoryTabAdapter tabAdapter = new M_Win_InviteHistoryTabAdapter(getSupportFragmentManager());
        tabAdapter.titles = new ArrayList<>(Arrays.asList("Earned points", "Invited users"));
        tabAdapter.earnPointFragment = new M_Win_InviteAndEarnPointHistoryFragment();
        // Each fragment gets its items before the pager gets the adapter.
        tabAdapter.earnPointFragment.items = model.getPointHistory();
        tabAdapter.userHistoryFragment = new M_Win_InviteAndUserUserHistoryFragment();
        tabAdapter.userHistoryFragment.items = model.getInvitedUsers();
        historyPager.setAdapter(tabAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(historyPager);
    }

    /** Downloads the invite picture to the cache, then shares it with the invite text. */
    public void share(String shareTarget) {
        if (inviteData != null) {
            // Every share uses the same file, invite.png in the cache directory, and passes the
            // target on with the image URL and the share text.
            new M_Win_DownloadImageAsync(this, new File(getCacheDir(), "invite.png"), inviteData.getShareImage(), inviteData.getShareText(), shareTarget).execute();
        }
    }
}
