/*
 * Shows a list of M_Win_WalletListItem rows through M_Win_InvitedUsersListHistoryAdapter, or the
 * no-data text when the list is empty. items must be set before the view is created, because
 * onCreateView hands that list to the adapter and checks its size once. Later edits need the
 * adapter notified, and they leave the no-data text as it was.
 */
package com.jalsanix.earn.reward.win.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_InvitedUsersListHistoryAdapter;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WalletListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite history tab of the points earned from invites: one row a referral bonus, the no-data text when none.
 * items is set by the invite screen.
 */
public class M_Win_InviteAndEarnPointHistoryFragment extends Fragment {

    /**
     * Starts empty, so a fragment shown without items gets the no-data text rather than a null
     * failure.
     */
    public List<M_Win_WalletListItem> items = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_win_fragment_invite_history, container, false);
        M_Win_InvitedUsersListHistoryAdapter adapter = new M_Win_InvitedUsersListHistoryAdapter();
        adapter.items = items;
        adapter.context = getContext();
        // Parsed fresh from the cached "HomeData" JSON on each view creation. It can be null
        // before any home reply is stored.
        adapter.homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        RecyclerView historyView = view.findViewById(R.id.rvHistory);
        historyView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyView.setAdapter(adapter);
        // Decided once from the list size at this point; nothing updates it afterwards.
        view.findViewById(R.id.tvNoData).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
