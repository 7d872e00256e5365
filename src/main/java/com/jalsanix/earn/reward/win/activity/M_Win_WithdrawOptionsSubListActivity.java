/*
 * Loads the amounts of one withdraw option, lists them, and carries a chosen amount toward a
 * withdrawal. onCreate parses the cached HomeData, titles the screen from the title extra and
 * starts M_Win_GetWithdrawSubOptionsAsync with the type extra. showWithdrawSubList takes the
 * response, fills items and sets up the adapter. A tap records selectedPosition and opens a
 * confirmation whose OK button gets a WithdrawDialogClickListener. onWithdrawSuccess refreshes the
 * balance and opens a follow-up dialog.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_WithdrawSubOptionsListAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetWithdrawSubOptionsAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawListResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawTypesItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The amounts of one withdraw option (extras type and title). A tap asks to confirm, the ad runs (or not, with ads
 * off), then proceedWithdraw asks for the account detail, which WithdrawInputClickListener checks and sends.
 */
public class M_Win_WithdrawOptionsSubListActivity extends AppCompatActivity {

    /**
     * Parsed once in onCreate and handed to the adapter. It is null when no HomeData string is
     * stored.
     */
    public M_Win_HomeDataResponseModel homeData;
    /**
     * The adapter holds this same list, so a position it reports on click indexes straight into
     * items.
     */
    public final List<M_Win_WithdrawTypesItem> items = new ArrayList<>();
    // The amount being withdrawn; set on its tap.
    public int selectedPosition;
    public long lastClickTime;
    public TextView pointsLabel;
    public RecyclerView withdrawOptionsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_withdraw_options_list);
        homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivHistory).setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        pointsLabel = findViewById(R.id.tvPoints);
        withdrawOptionsList = findViewById(R.id.rvList);
        // The list stays empty until showWithdrawSubList is called with the response.
        new M_Win_GetWithdrawSubOptionsAsync(this, getIntent().getStringExtra("type"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored points on every resume, so a balance changed while the user was away
        // shows on return.
        M_Win_CommonMethods.setPointsText(pointsLabel, M_Win_SharedPrefs.getInstance().getEarningPoint());
    }

    /**
     * Lists the option's amounts, with an ad row at the end when ads are on.
     */
    public void showWithdrawSubList(M_Win_WithdrawListResponseModel response) {
        // Appends to items rather than replacing its contents.
        items.addAll(response.getData());
        if (M_Win_CommonMethods.shouldShowAds()) {
            // The ad row is an empty M_Win_WithdrawTypesItem placed last. With ads on, a response
            // of 3 amounts puts the amounts at positions 0–2 and the ad at 3.
            items.add(new M_Win_WithdrawTypesItem());
        }
        M_Win_WithdrawSubOptionsListAdapter adapter = new M_Win_WithdrawSubOptionsListAdapter();
        adapter.items = items;
        adapter.context = this;
        adapter.homeDataResponse = homeData;
        adapter.clickListener = position -> {
            selectedPosition = position;
            M_Win_WithdrawTypesItem item = items.get(position);
            Dialog dialog = M_Win_CommonMethods.showMessagePopup(this, item.getTitle(), "Withdraw " + item.getAmount() + " for " + item.getMinPoint() + " points?", "Withdraw", "Cancel");
            // The flag passed is the inverse of shouldShowAds, so it is true exactly when ads are
            // off. The activity is passed both as the first and the third argument.
            dialog.findViewById(R.id.btnOk).setOnClickListener(new WithdrawDialogClickListener(this, !M_Win_CommonMethods.shouldShowAds(), this, dialog));
        };
        withdrawOptionsList.setLayoutManager(new LinearLayoutManager(this));
        withdrawOptionsList.setAdapter(adapter);
        LottieAnimationView noDataAnimation = findViewById(R.id.ivLottieNoData);
        // With ads on, items always holds at least the ad row, so the no-data animation can show
        // only when ads are off and no amounts came back.
        noDataAnimation.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The server took the points: the new balance shows, and the follow-up dialog offers more ways to earn.
     */
    public void onWithdrawSuccess(M_Win_FinalWithdrawPointsResponseModel model) {
        // Shows the stored earning points, so the new balance appears only if the stored value was
        // updated before this call.
        M_Win_CommonMethods.setPointsText(pointsLabel, M_Win_SharedPrefs.getInstance().getEarningPoint());
        Dialog dialog = M_Win_CommonMethods.showMessagePopup(this, "Withdrawal requested", model.getMessage(), "Earn more", "Close");
        // The follow-up OK button gets an ActivityActionListener with this activity twice, the
        // dialog and the code 3.
        dialog.findViewById(R.id.btnOk).setOnClickListener(new ActivityActionListener(this, this, dialog, 3));
    }
}
