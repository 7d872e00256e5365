/*
 * Shows the tasks returned by M_Win_GetTaskHistoryAsync in a list whose adapter is bound once, in
 * onCreate, to the tasks list. showHistory refills that same list and notifies the adapter, then
 * chooses between the list and a Lottie no-data animation.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_TaskOfferListAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetTaskHistoryAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListResponseModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.ArrayList;

/**
 * The tasks this user opened or was credited for, from the server; the no-data view when there are none.
 */
public class M_Win_TaskOfferHistoryActivity extends AppCompatActivity {

    /**
     * Final and shared with the adapter, so it is refilled in place and never replaced.
     */
    public final ArrayList<M_Win_TaskOfferListItem> tasks = new ArrayList<>();
    public RecyclerView historyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_task_offer_history);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        historyView = findViewById(R.id.rvHistory);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        // The item click callback does nothing, so history rows are for display only.
        historyView.setAdapter(new M_Win_TaskOfferListAdapter(tasks, this, position -> {
        }));
        new M_Win_GetTaskHistoryAsync(this);
    }

    public void showHistory(M_Win_TaskOfferListResponseModel model) {
        // Clearing first means each response replaces the list rather than adding to it; a null
        // task list leaves it empty.
        tasks.clear();
        if (model.getTaskOffers() != null) {
            tasks.addAll(model.getTaskOffers());
        }
        // notifyDataSetChanged is needed because the adapter holds the same list object, which has
        // just changed.
        historyView.getAdapter().notifyDataSetChanged();
        historyView.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
        LottieAnimationView noDataAnimation = findViewById(R.id.ivLottieNoData);
        noDataAnimation.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        // The animation is started only when the no-data view is shown.
        if (tasks.isEmpty()) {
            noDataAnimation.playAnimation();
        }
    }
}
