/*
 * Fetches one leaderboard, by the type that getLeaderboardType gives, and shows it as two lists
 * plus a fixed top-three block. onCreate builds the views and their layout managers, then starts
 * the request with this activity and the type. showLeaderboard takes the response model and fills
 * the past-results list. It then binds ranks 1 to 3 through that list's adapter and gives the
 * remaining ranks to the main list. Subclasses change only the type and the title.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_PlaytimeLeaderboardHistoryListAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_PlaytimeLeaderboardListAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetLeaderboardAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_LeaderboardResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_PlaytimeLeaderboardItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.List;

/**
 * The playtime leaderboard: users ranked by their points on the server, the top three on top and the rest from
 * rank 4, then the past results with their top three.
 */
public class AdjoeLeaderboardActivity extends AppCompatActivity {

    /**
     * One row per place, first to third. The columns are, in order, the winner's container, icon,
     * probr view, name and points, read below as slot[0] to slot[4].
     */
    private static final int[][] TOP_THREE = {
            {R.id.layoutWinner1, R.id.ivIcon1, R.id.probr1, R.id.tvName1, R.id.tvPoints1},
            {R.id.layoutWinner2, R.id.ivIcon2, R.id.probr2, R.id.tvName2, R.id.tvPoints2},
            {R.id.layoutWinner3, R.id.ivIcon3, R.id.probr3, R.id.tvName3, R.id.tvPoints3}};

    public RecyclerView ranksView, historyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_leaderboard);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvLeaderboardTitle)).setText(getLeaderboardTitle());
        ranksView = findViewById(R.id.rvLeaderboard);
        ranksView.setLayoutManager(new LinearLayoutManager(this));
        historyView = findViewById(R.id.rvLeaderboardHistory);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        // Sent last, after both lists have layout managers, so the views already exist when the
        // response is shown.
        new M_Win_GetLeaderboardAsync(this, getLeaderboardType());
    }

    public String getLeaderboardType() {
        return "playtime";
    }

    public String getLeaderboardTitle() {
        return "Playtime leaderboard";
    }

    public void showLeaderboard(M_Win_LeaderboardResponseModel model) {
        List<M_Win_PlaytimeLeaderboardItem> ranks = model.getLeaderboard();
        M_Win_PlaytimeLeaderboardHistoryListAdapter historyAdapter = new M_Win_PlaytimeLeaderboardHistoryListAdapter();
        historyAdapter.items = model.getLeaderboardHistory();
        historyAdapter.context = this;
        // Gson gives null when no HomeData JSON is stored, so the adapter may get a null model.
        historyAdapter.homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        historyView.setAdapter(historyAdapter);

        // The top three show in the same slots as a past result's winners.
        View topThree = findViewById(R.id.layoutTopThree);
        ((TextView) topThree.findViewById(R.id.tvDate)).setText("Top 3");
        for (int rank = 0; rank < 3; rank++) {
            int[] slot = TOP_THREE[rank];
            // INVISIBLE rather than GONE keeps an empty place's space. With two ranks, the third
            // slot is hidden and never bound.
            topThree.findViewById(slot[0]).setVisibility(rank < ranks.size() ? View.VISIBLE : View.INVISIBLE);
            if (rank < ranks.size()) {
                // The history adapter binds the winner, so a current top-three slot looks the same
                // as a past result's winner.
                historyAdapter.bindWinner(ranks.get(rank), topThree.findViewById(slot[1]), topThree.findViewById(slot[2]), topThree.findViewById(slot[3]), topThree.findViewById(slot[4]));
            }
        }
        M_Win_PlaytimeLeaderboardListAdapter ranksAdapter = new M_Win_PlaytimeLeaderboardListAdapter();
        // The list starts after the top three. Ten ranks give the view of indices 3 to 9 (ranks 4
        // to 10), and two ranks give subList(2, 2), an empty list.
        ranksAdapter.items = ranks.subList(Math.min(3, ranks.size()), ranks.size());
        ranksAdapter.context = this;
        ranksView.setAdapter(ranksAdapter);
    }
}
