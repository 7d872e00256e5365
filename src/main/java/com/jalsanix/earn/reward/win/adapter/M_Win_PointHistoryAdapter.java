/*
 * Binds point history models to m_win_item_point_history rows through an anonymous ViewHolder,
 * looking each view up by id on every bind. The sign of the points string decides both the shown
 * prefix and the color.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_PointHistoryModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

/**
 * Point history rows: title, date, a payout's status, and the points, green when earned and red when taken.
 */
public class M_Win_PointHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<M_Win_PointHistoryModel> items;

    public M_Win_PointHistoryAdapter(List<M_Win_PointHistoryModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass adds nothing. It exists only because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_point_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        M_Win_PointHistoryModel entry = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(entry.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tvDate)).setText(M_Win_CommonMethods.formatDate(entry.getEntryDate()));
        TextView status = holder.itemView.findViewById(R.id.tvStatus);
        status.setText(entry.getPaymentStatus());
        // Hidden when the payment status is null or empty, so a recycled row does not show an
        // older row's status.
        status.setVisibility(M_Win_CommonMethods.isStringNullOrEmpty(entry.getPaymentStatus()) ? View.GONE : View.VISIBLE);
        // Only a leading minus counts as taken. "-50" shows as -50 in red #C62828, and "50" shows
        // as +50 in green #2E7D32.
        boolean taken = entry.getPoints().startsWith("-");
        TextView points = holder.itemView.findViewById(R.id.tvPoints);
        points.setText(taken ? entry.getPoints() : "+" + entry.getPoints());
        points.setTextColor(taken ? Color.parseColor("#C62828") : Color.parseColor("#2E7D32"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
