/*
 * Asks the server for the daily reward history. showDailyRewards then shows the balance and one
 * inflated row per day, with its title and points, and an empty-state label when there are none.
 */
package com.jalsanix.earn.reward.win.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_GetDailyRewardsAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * Daily rewards (Home's points pill): the balance and the points earned on each day, newest first, from the server.
 */
public class M_Win_DailyRewardsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_daily_rewards);
        ((TextView) findViewById(R.id.tvTitle)).setText("Daily rewards");
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        new M_Win_GetDailyRewardsAsync(this);
    }

    public void showDailyRewards(M_Win_HomeDataListItem model, String earningPoint) {
        ((TextView) findViewById(R.id.tvPoints)).setText(earningPoint);
        LinearLayout layoutDays = findViewById(R.id.layoutDays);
        // Cleared so that a repeated response replaces the rows instead of adding to them.
        layoutDays.removeAllViews();
        for (M_Win_HomeDataItem day : model.getData()) {
            // Inflated against the container to get its layout params, but not attached until
            // addView.
            View row = getLayoutInflater().inflate(R.layout.m_win_item_daily_reward, layoutDays, false);
            ((TextView) row.findViewById(R.id.tvDate)).setText(day.getTitle());
            ((TextView) row.findViewById(R.id.tvDayPoints)).setText("+" + day.getPoints());
            layoutDays.addView(row);
        }
        // An empty list shows the no-data label; any rows hide it.
        findViewById(R.id.tvNoData).setVisibility(model.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
