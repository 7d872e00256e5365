/*
 * Asks the server for the earning grid, and showGrid lays the items out in the column count the
 * model gives. One blinking animation is built and handed to the adapter. A tap on an item opens
 * the screen that the item's type and click action name.
 */
package com.jalsanix.earn.reward.win.activity;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_EarnWithFunGridAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetEarnWithFunAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * Earn with fun (Home's Earn tab): the server's grid of ways to earn. An item opens its screen; a locked one, on a
 * tap, tells how many of today's tasks unlock it.
 */
public class M_Win_EarnWithFunActivity extends AppCompatActivity {

    public RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_earn_with_fun);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        rvList = findViewById(R.id.rvList);
        new M_Win_GetEarnWithFunAsync(this);
    }

    public void showGrid(M_Win_HomeDataListItem model) {
        ((TextView) findViewById(R.id.tvTitle)).setText(model.getTitle());
        // Fades between 30% and full opacity, 500 ms each way, reversing forever. That makes one
        // full blink per second, after a 20 ms delay.
        Animation blinkAnimation = new AlphaAnimation(0.3f, 1.0f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // The column count comes as a string: "3" gives three columns, and a non-numeric value
        // throws NumberFormatException.
        rvList.setLayoutManager(new GridLayoutManager(this, Integer.parseInt(model.getColumnCount())));
        // The tap looks up the item again by position and passes its type, title and click action,
        // with three empty strings, to openScreen.
        rvList.setAdapter(new M_Win_EarnWithFunGridAdapter(this, blinkAnimation, model.getGridData(), position -> M_Win_CommonMethods.openScreen(this,
                model.getGridData().get(position).getType(), model.getGridData().get(position).getTitle(), model.getGridData().get(position).getClickAction(), "", "", "")));
    }
}
