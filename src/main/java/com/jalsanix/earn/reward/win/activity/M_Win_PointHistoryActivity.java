/*
 * Shows the user's points and a list of history entries for one history type, which is read from
 * the launching intent. onCreate binds the views and then starts M_Win_GetPointHistoryAsync with
 * this activity and that type. showHistory takes the resulting list model, sets the points label
 * and a fresh adapter, and chooses between the list and the no-data label.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_PointHistoryAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetPointHistoryAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_PointHistoryListModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * The user's balance and point history of one type from the server (extras type, e.g. "17" withdrawals, and title).
 */
public class M_Win_PointHistoryActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the request starts, so showHistory can use all three views.
     */
    public TextView pointsLabel;
    public RecyclerView historyList;
    public TextView noDataLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_point_history);
        ((TextView) findViewById(R.id.tvTitle)).setText(screenTitle());
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        pointsLabel = findViewById(R.id.tvPoints);
        historyList = findViewById(R.id.rvHistory);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        noDataLabel = findViewById(R.id.tvNoData);
        // Started last, after every view field is assigned, because showHistory reads pointsLabel,
        // historyList and noDataLabel.
        new M_Win_GetPointHistoryAsync(this, historyType());
    }

    /**
     * Null when the intent has no "type" extra; the value goes to the request unchanged.
     */
    public String historyType() {
        return getIntent().getStringExtra("type");
    }

    public String screenTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * A new adapter is set on each call instead of updating the old one. The list and the no-data
     * label are always toggled as opposites: an empty data list shows only noDataLabel, and any
     * entries show only historyList.
     */
    public void showHistory(M_Win_PointHistoryListModel model) {
        M_Win_CommonMethods.setPointsText(pointsLabel, model.getEarningPoint());
        historyList.setAdapter(new M_Win_PointHistoryAdapter(model.getData()));
        historyList.setVisibility(model.getData().isEmpty() ? View.GONE : View.VISIBLE);
        noDataLabel.setVisibility(model.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
