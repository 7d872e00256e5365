/*
 * Fetches one task by its "taskId" extra and shows it. onCreate binds the buttons and starts
 * M_Win_GetTaskDetailsAsync. showTask stores the task, fills the views and reveals the content
 * layout. The start button reads the task field at tap time, so it relies on showTask having run
 * first.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_GetTaskDetailsAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * The task whose id the "taskId" extra names, from the server: its picture, name, description and points. The
 * button opens the task's link.
 */
public class M_Win_TaskOfferDetailsActivity extends AppCompatActivity {

    /**
     * Null until showTask stores the fetched item.
     */
    public M_Win_TaskOfferListItem task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_task_offer_details);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // Opens the task's URL with ACTION_VIEW in whichever app handles it.
        findViewById(R.id.btnStart).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.getUrl()))));
        new M_Win_GetTaskDetailsAsync(this, getIntent().getStringExtra("taskId"));
    }

    public void showTask(M_Win_TaskOfferListItem task) {
        this.task = task;
        ((TextView) findViewById(R.id.tvTitle)).setText(task.getTitle());
        ((TextView) findViewById(R.id.tvDescription)).setText(task.getDescription());
        ((TextView) findViewById(R.id.tvPoints)).setText(task.getPoints());
        M_Win_CommonMethods.showImageOrLottie(this, task.getIcon(), findViewById(R.id.ivIcon), findViewById(R.id.ivLottie), findViewById(R.id.probr));
        // The content layout is made visible only once the data is in place.
        findViewById(R.id.layoutContent).setVisibility(View.VISIBLE);
    }
}
