/*
 * Builds the video list from the HomeData JSON cached in M_Win_SharedPrefs. onCreate locks
 * portrait, shows the stored earning points, parses the cache with Gson and inflates one
 * m_win_item_watch_video row per entry into layoutVideos. Each row's Watch button opens a message
 * popup, and that popup's OK button gets an ActivityActionListener with the video id, the dialog
 * and the code 2.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * The videos of HomeData's watchVideoList, each with its points: Watch asks to confirm, the video ad runs, and
 * VideoAdListener claims the video's points.
 */
public class M_Win_WatchVideosActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the stored earning points.
     */
    public TextView pointsLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_watch_videos);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Watch Videos");
        pointsLabel = findViewById(R.id.tvPoints);
        M_Win_CommonMethods.setPointsText(pointsLabel, M_Win_SharedPrefs.getInstance().getEarningPoint());
        // When no HomeData string is stored, Gson returns null, and the check below handles that
        // case.
        M_Win_HomeDataResponseModel homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        LinearLayout videos = findViewById(R.id.layoutVideos);
        // A null model, a null list and an empty list all show tvNoData and return early, leaving
        // layoutVideos without rows.
        if (homeData == null || homeData.getWatchVideoList() == null || homeData.getWatchVideoList().isEmpty()) {
            findViewById(R.id.tvNoData).setVisibility(View.VISIBLE);
            return;
        }
        for (M_Win_HomeDataItem video : homeData.getWatchVideoList()) {
            // Inflated with attachToRoot false, so the row gets layoutVideos' layout params but is
            // only added by the addView call below.
            View row = getLayoutInflater().inflate(R.layout.m_win_item_watch_video, videos, false);
            ((TextView) row.findViewById(R.id.tvTitle)).setText(video.getTitle());
            ((TextView) row.findViewById(R.id.tvPoints)).setText("+" + video.getPoints());
            // The lambda captures this iteration's video, so each button confirms and claims its
            // own entry rather than the last one.
            row.findViewById(R.id.btnWatch).setOnClickListener(v -> {
                Dialog dialog = M_Win_CommonMethods.showMessagePopup(this, video.getTitle(), "Watch the video to the end to earn " + video.getPoints() + " points.", "Watch", "Cancel");
                // setOnClickListener replaces any handler btnOk already had, so OK leads to this
                // listener.
                dialog.findViewById(R.id.btnOk).setOnClickListener(new ActivityActionListener(this, video.getId(), dialog, 2));
            });
            videos.addView(row);
        }
    }
}
